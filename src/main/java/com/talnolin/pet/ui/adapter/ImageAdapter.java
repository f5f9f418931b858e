/*
 * Pager of full-screen images from a list of URLs. Each page holds a PhotoView and a
 * SubsamplingScaleImageView. GIF URLs load straight into the PhotoView. Other images load as
 * bitmaps through Glide, and the bitmap's aspect ratio decides which of the two views stays
 * visible. A spinner covers each page until loading ends. Tapping either view closes the hosting
 * activity, and no page state is saved across recreation.
 */
package com.talnolin.pet.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.talnolin.pet.R;
import com.talnolin.pet.util.GlideManagerUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends android.support.v4.view.PagerAdapter {
    /**
     * 上下文
     */
    private Activity activity;
    /**
     * 布局文件填充器
     */
    private LayoutInflater inflater;
    /**
     * 图片地址集合
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * 初始化
     *
     * @param activity
     */
    public ImageAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 设置图片资源
     *
     * @param images    图片地址的集合
     */
    public void setImages(List<String> images) {
        // A null argument leaves the previous list in place. A non-null list is kept by reference,
        // not copied.
        if (images != null) {
            imageUrls = images;
        }
    }

    @Override
    public int getCount() {
        if (imageUrls == null) {
            return 0;
        }
        return imageUrls.size();
    }


    @Override
    public Object instantiateItem(final ViewGroup view, final int position) {
        // Inflated without attaching, because the page is added to the container explicitly near
        // the end of this method.
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        if (imageLayout == null) {
            return imageLayout;
        }
        final PhotoView photoView = imageLayout.findViewById(R.id.image);
        SubsamplingScaleImageView longImageView = imageLayout.findViewById(R.id.longImg);
        // Both views close the activity on tap, so a single tap anywhere on the image leaves the
        // viewer.
        photoView.setOnClickListener(v -> onImageClick(v));
        longImageView.setOnClickListener(v -> {onLongImageClick(v);});
        // The spinner is added in code to the page root, which must be a FrameLayout for this cast
        // and for the centred gravity to apply.
        final ProgressBar progressBar = new ProgressBar(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
        ((FrameLayout) imageLayout).addView(progressBar);
        String url = imageUrls.get(position);
        // 使用Rxtool库方法直接判断
        if (com.vondear.rxtool.RxImageTool.isGif(url)) {
            ImageLoadUtil.loadImage(url,photoView);
            progressBar.setVisibility(View.GONE);
        } else {
            try {
                // Caches both source and decoded data on disk, and shows item_default when the
                // load fails.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.item_default);
                GlideManagerUtil.get(activity)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .thumbnail(0.3F)
                        .into(new SimpleTarget<Bitmap>() {

                            //自定义显示机制 +动态设置图片
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // PetUtils.isExtremeRatio decides the view: extreme ratios go to
                                // the tiling long-image view, all others to the PhotoView. Only
                                // the chosen view stays visible.
                                boolean isExtreme = PetUtils.isExtremeRatio(resource.getWidth(), resource.getHeight());
                                photoView.setVisibility(isExtreme ? View.GONE : View.VISIBLE);
                                longImageView.setVisibility(isExtreme ? View.VISIBLE : View.GONE);
                                progressBar.setVisibility(View.GONE);
                                if (isExtreme) {
                                    showLongImage(resource, longImageView);
                                } else {
                                    photoView.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Failure hides only the spinner, and neither image view is
                                // updated here.
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } catch (GlideManagerUtil.GlideException e) {
                e.printStackTrace();
            }
        }
        // Inserted at index 0 of the container; the same view object is returned as the page key
        // for isViewFromObject and destroyItem.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    private void onImageClick(View view) {
        activity.finish();
    }

    private void onLongImageClick(View view) {
        activity.finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when the key is the very view returned by instantiateItem.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }


    /**
     * Turns on quick-scale, zoom and pan with a 100 ms double-tap zoom. It then hands the bitmap
     * over as a cached-bitmap source with an explicit starting view state.
     */
    private void showLongImage(Bitmap bitmap, SubsamplingScaleImageView imageView) {
        imageView.setQuickScaleEnabled(true);
        imageView.setZoomEnabled(true);
        imageView.setPanEnabled(true);
        imageView.setDoubleTapZoomDuration(100);
        imageView.setMinimumScaleType(2);
        imageView.setDoubleTapZoomDpi(2);
        imageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0F, new PointF(0, 0), 0));
    }
}
