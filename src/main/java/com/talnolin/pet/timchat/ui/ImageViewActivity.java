/*
 * Shows one image, whose URL string comes from the "IMAGE_URL" extra, in a zoomable PhotoView.
 * loading.c() is called before any request is made. Glide then decodes the URL as a Bitmap into a
 * CustomViewTarget bound to photoView, and loading.e() is called once the bitmap is set or the
 * load fails. With no extras at all, no request is made.
 */
package com.talnolin.pet.timchat.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.talnolin.pet.R;

public class ImageViewActivity extends AppCompatActivity {

    private PhotoView photoView;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        photoView = (PhotoView) findViewById(R.id.photoView);
        final com.f.a.b.a_2 loading = new com.f.a.b.a_2(this);
        loading.c();

        Bundle parameter = getIntent().getExtras();
        if (parameter != null) {
            imageUrl = parameter.getString("IMAGE_URL");
            // A missing "IMAGE_URL" key leaves imageUrl null, and that null is still passed to
            // load().
            com.bumptech.glide.Glide.with(ImageViewActivity.this).asBitmap().load(imageUrl).into(new CustomViewTarget(photoView) {

                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    // The target is a raw CustomViewTarget, so the callback receives Object. The
                    // cast holds because the request was built with asBitmap().
                    showBitmap((Bitmap) resource, transition);
                }

                public void showBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    ImageViewActivity.this.photoView.setImageBitmap(bitmap);
                    loading.e();
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable drawable) {
                }

                // Failure also calls loading.e(), so it follows loading.c() on both outcomes.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    loading.e();
                }
            });
        }
    }
}
