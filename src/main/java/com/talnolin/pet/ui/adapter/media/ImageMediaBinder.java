/*
 * Binds an image row: Glide decodes the bean's URL into a bitmap, which is handed to the
 * subsampling view with the touch gestures turned off, so the row shows a fixed picture. A tap on
 * the view goes through the fast-click guard and opens a one-image pager at index 0. The click
 * listener is set after the load request, so it is attached whether the request starts or throws.
 */
package com.talnolin.pet.ui.adapter.media;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.GlideManagerUtil;
import com.talnolin.pet.util.PetUtils;

import java.util.ArrayList;

public class ImageMediaBinder implements MediaContentBinder {

    @Override
    public void bind(View view , MediaBean mediaBean) {

        SubsamplingScaleImageView imageView = view.findViewById(R.id.iv_content);

        try {
            // ALL keeps both the fetched data and the decoded result on disk, so rebinding a
            // recycled row can avoid fetching the URL again.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The target asks Glide for a 480 by 800 bitmap rather than the view's measured size;
            // asBitmap is what makes the cast in onResourceReady hold.
            GlideManagerUtil.get(imageView.getContext()).asBitmap().load(mediaBean.getUrl()).apply(options)
                    .into(new SimpleTarget(480 , 800) {

                        @Override
                        public void onResourceReady(Object resource , Transition transition) {
                            Bitmap image = (Bitmap) resource;
                            showBitmap(image , transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load only runs the default handling, so the view keeps
                            // whatever it showed before.
                            super.onLoadFailed(errorDrawable);
                        }

                        public void showBitmap(Bitmap bitmap , Transition<? super Bitmap> transition) {
                            // With quick scale, zoom and pan switched off, the image stays at the
                            // state passed to setImage below and the user cannot move it.
                            imageView.setQuickScaleEnabled(false);
                            imageView.setZoomEnabled(false);
                            imageView.setPanEnabled(false);
                            imageView.setDoubleTapZoomDuration(100);
                            imageView.setMinimumScaleType(2);
                            imageView.setDoubleTapZoomDpi(2);

                            imageView.setImage(ImageSource.cachedBitmap(bitmap) ,
                                    new ImageViewState(1F , new PointF(0 , 0) , 0));
                        }
                    });
        } catch (GlideManagerUtil.GlideException e) {
            e.printStackTrace();
        }

        imageView.setOnClickListener(v -> openPreview(mediaBean , imageView));
    }

    private static void openPreview(MediaBean mediaBean , View v) {
        // Taps closer together than the guard allows are dropped, and only beans of type img open
        // the pager, with their single URL as page 0.
        if (PetUtils.isFastClick()) return;

        if (mediaBean == null || !mediaBean.getType().equals("img")) return;
        ArrayList<String> images = new ArrayList<>();
        images.add(mediaBean.getUrl());
        AppRouter.openImagePager(images , 0);
    }
}
