/*
 * Lays out a list of media images either as one large image or as a grid of square cells with
 * MAX_PER_ROW_COUNT cells per row. The grid is built from rows of horizontal LinearLayouts.
 * setList stores the list and rebuilds the children, but the layout depends on MAX_WIDTH, a static
 * width taken from the first measure pass. Until that width is known, rebuildLayout adds only an
 * empty placeholder view, and onMeasure later calls setList again. Each cell is a
 * ColorFilterImageView loaded through Glide, or through ImageLoadUtil for GIFs. A tap reports the
 * cell's list position to the OnItemClickListener.
 */
package com.talnolin.pet.view.dynamicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.util.GlideManagerUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.vondear.rxtool.RxImageTool;

import java.util.List;

public class MultiImageView
        extends
        LinearLayout {
    private static int maxImageHeight = SmartUtil.dp2px(400.0F);

    /**
     * This width is static, so it is shared by every instance: the first instance measured with a
     * nonzero width fixes it for all later ones.
     */
    private static int MAX_WIDTH = 0;
    private int itemWith = 0;

    private List<MediaBean> mediaList;
    private int                imagePadding     = SmartUtil.dp2px(5.0F);
    private int                MAX_PER_ROW_COUNT = 3;
    private OnItemClickListener itemClickListener;

    /**
     * These params are created only in initImageLayoutParams, once MAX_WIDTH is known.
     * rebuildLayout returns before using them while MAX_WIDTH is 0.
     */
    private LayoutParams                  firstColumnParams, otherColumnParams, rowParams;
    private int                           radius           = 0;
    private boolean                       singlePicture    = true;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPxImagePadding(int imagePx) {
        imagePadding = imagePx;
    }

    /**
     * 这里是用来传递数据的
     *
     * @param imageSubjectsList :传递过来的数据
     */
    public void setList(List<MediaBean> imageSubjectsList) throws IllegalArgumentException {
        if (imageSubjectsList == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        mediaList = imageSubjectsList;

        if (MAX_WIDTH > 0) {
            // The cell side comes from the full width minus two padding gaps. For example,
            // MAX_WIDTH 1000 with padding 15 and 3 per row gives (1000 - 30) / 3 = 323.
            itemWith = (MAX_WIDTH - imagePadding * 2) / MAX_PER_ROW_COUNT;
            initImageLayoutParams();
        }

        rebuildLayout();
    }

    private void initImageLayoutParams() {
        firstColumnParams = new LayoutParams(itemWith, itemWith);
        otherColumnParams = new LayoutParams(itemWith, itemWith);
        otherColumnParams.setMargins(imagePadding, 0, 0, 0);
        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 根据imageview的数量初始化不同的View布局,还要为每一个图片View做点击效果
     */
    private void rebuildLayout() {
        this.setOrientation(VERTICAL);
        removeAllViews();
        if (MAX_WIDTH == 0) {//为了触发onMeasure()来测量MultiImageView的最大宽度,防止第一次显示不出来
            addView(new View(getContext()));
            return;
        }
        if (mediaList == null || mediaList.size() == 0) {
            return;
        }
        // The single-picture style is used only when it is enabled and the list has exactly one
        // item. Otherwise even one image goes into a one-cell grid.
        if (singlePicture && mediaList.size() == 1) {//单张图片按单图样式显示
            addView(createImageView(0, false));
        } else {
            int allItemCount = mediaList.size();
            // The row count is the item count divided by the row size, rounded up. For example, 7
            // items with 3 per row give 2 + 1 = 3 rows.
            int rowCount = allItemCount / MAX_PER_ROW_COUNT + (allItemCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);
            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);
                if (rowCursor != 0) {
                    rowLayout.setPadding(0, imagePadding, 0, 0);
                }

                // Only the last row can be short. For example, with 7 items and 3 per row, the
                // remainder 1 gives the last row 1 cell, while 6 items give 3 cells in every row.
                int columnCount = allItemCount % MAX_PER_ROW_COUNT == 0 ? MAX_PER_ROW_COUNT : allItemCount % MAX_PER_ROW_COUNT;
                if (rowCursor != rowCount - 1) {
                    columnCount = MAX_PER_ROW_COUNT;
                }
                addView(rowLayout);

                // Positions index mediaList row by row, so the cell at row 2, column 1 with 3 per
                // row is position 7.
                int rowOffset = rowCursor * MAX_PER_ROW_COUNT;
                for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                    int position = columnCursor + rowOffset;

                    rowLayout.addView(createImageView(position, true));
                }
            }
        }
    }

    /**
     * Chooses the single image's box from its known pixel size. For a landscape image, the width
     * fills MAX_WIDTH: 600x400 with MAX_WIDTH 1000 gives 1000x666. For a portrait image, the
     * height is set to maxImageHeight, and the width is scaled back down to MAX_WIDTH if it would
     * overflow: 400x800 with a 1200 px limit gives 600x1200, and with MAX_WIDTH 500 that becomes
     * 500x1000.
     */
    private void scaleImage(ImageView imageView, float width, float height) {
        float finalWidth = width;
        float finalHeight = height;
        boolean isLargeImage = height / width > 2.5 && height > maxImageHeight;//显示最多400高度的图，适配高度，超出部分裁剪
        // A long image is one taller than 2.5 times its width and higher than maxImageHeight. It
        // gets a fixed MAX_WIDTH by maxImageHeight box, and MATRIX scaling draws the bitmap
        // unscaled from the top-left.
        if (isLargeImage) {//长图，设置最大高度
            finalWidth = MAX_WIDTH;
            finalHeight = maxImageHeight;
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        } else {
            if (width >= height) {//横图，宽度撑满，按比例计算高度
                finalWidth = MAX_WIDTH;
                finalHeight = MAX_WIDTH / width * height;
            } else {//竖图，限制最大高度和最大宽度
                finalHeight = maxImageHeight;
                finalWidth = maxImageHeight / height * width;
                if (finalWidth > MAX_WIDTH) {
                    finalHeight = MAX_WIDTH / finalWidth * finalHeight;
                    finalWidth = MAX_WIDTH;
                }
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        imageView.setLayoutParams(new LayoutParams((int) finalWidth, (int) finalHeight));
    }

    /**
     * 根据不同的状态为ImageView设置不同的点击效果以及相应的图片
     */
    private ImageView createImageView(int position, boolean multiPicture) {
        MediaBean imageBean = this.mediaList.get(position);
        ColorFilterImageView imageView = new ColorFilterImageView(getContext());
        imageView.setRadius(radius);
        String url;
        if (multiPicture) {
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells in the first column have no left margin, and every other cell gets
            // imagePadding on its left.
            imageView.setLayoutParams(position % MAX_PER_ROW_COUNT == 0 ? firstColumnParams : otherColumnParams);
            url = imageBean.getUrl();
            if (!RxImageTool.isGif(url)) {
                // The suffix is added only when RxImageTool.isGif(url) is false, and that same check chooses the
                // loader below.
                url = url + "!w300hauto";
            }
        } else {
            if (imageBean.getWidth() > 0 && imageBean.getHeight() > 0) {
                imageView.setAdjustViewBounds(false);
                scaleImage(imageView, imageBean.getWidth(), imageBean.getHeight());

            } else {//后台没有返回宽高,智能适配宽高
                imageView.setLayoutParams(new LayoutParams(MAX_WIDTH, LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);

                imageView.setMaxWidth(MAX_WIDTH);
                imageView.setMaxHeight(maxImageHeight);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Non-GIF URLs in single mode get a different suffix from grid cells; GIF URLs are
            // left unchanged.
            url = imageBean.getUrl();
            if (!RxImageTool.isGif(url)) {
                url = url + "!w750hauto";
            }
        }
        // The view ID comes from the URL's hash, so two cells showing the same URL share an ID.
        imageView.setId(url.hashCode());
        imageView.setOnClickListener(new ImageClickListener(position));
        // The default drawable stays visible until the load completes, and also after a failed
        // load, because onLoadFailed does nothing.
        imageView.setImageResource(R.drawable.item_default);
        if (RxImageTool.isGif(url)) {
            ImageLoadUtil.loadImage(url, imageView);
        } else {
            try {
                RequestOptions options = new RequestOptions()
                                                .override(MAX_WIDTH, maxImageHeight)//最大等比例适配
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                GlideManagerUtil.get(imageView.getContext()).asBitmap().load(url).transition(BitmapTransitionOptions.withCrossFade(600)).apply(options).into(new CustomViewTarget(imageView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        showBitmap((Bitmap) resource, transition);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    // When the bean has no size, the decoded bitmap's size is written back into
                    // it. A later rebuild in single mode then takes the scaleImage branch instead
                    // of the adjustViewBounds one.
                    public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                        float width = imageBean.getWidth();
                        float height = imageBean.getHeight();
                        if (width <= 0 || height <= 0) {//没有宽高时使用图片自身的宽高
                            width = resource.getWidth();
                            height = resource.getHeight();
                            imageBean.setWidth((int) width);
                            imageBean.setHeight((int) height);
                        }
                        boolean isLargeImage = height / width > 2.5 && height > maxImageHeight;//显示最多400高度的图，适配高度，超出部分裁剪
                        if (isLargeImage) {
                            // Selecting the view makes ColorFilterImageView draw its corner badge.
                            // Only the cropped MAX_WIDTH by maxImageHeight part of a long bitmap
                            // is shown.
                            imageView.setSelected(true);
                            Bitmap bitmap = PetUtils.cropScaledBitmap(resource, MAX_WIDTH, maxImageHeight);
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setSelected(false);
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is captured only once per process; a view that got its list before then
        // re-runs setList here, which replaces the placeholder view added by rebuildLayout.
        if (MAX_WIDTH == 0 || itemWith == 0) {
            // For an UNSPECIFIED spec, getSpecSize returns 0, so nothing is recorded and the check
            // runs again on the next measure.
            int width = MAX_WIDTH > 0 ? MAX_WIDTH : getSpecSize(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                if (mediaList != null && mediaList.size() > 0) {
                    setList(mediaList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the spec size for the EXACTLY and AT_MOST modes, and 0 for any other mode.
     */
    private int getSpecSize(int measureSpec) {
        int mSpecSize = 0;
        int mSpecMode = MeasureSpec.getMode(measureSpec);
        int mSpecSizeTemp = MeasureSpec.getSize(measureSpec);
        switch (mSpecMode) {
            case MeasureSpec.EXACTLY:
                mSpecSize = mSpecSizeTemp;
                break;
            case MeasureSpec.AT_MOST:
                //如果父容器是wrap_content,则取父容器允许的最大宽度
                mSpecSize = mSpecSizeTemp;
                break;
        }
        return mSpecSize;
    }

    /**
     * This style is read by rebuildLayout, so a change shows only after the next setList.
     */
    public void setSinglePictureStyle(boolean singlePicture) {
        this.singlePicture = singlePicture;
    }

    /**
     * The radius is copied into each image view as it is created, so views built earlier keep
     * their old radius.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    private class ImageClickListener implements
            OnClickListener {
        private int position;

        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The click is forwarded only when a listener is set and PetUtils.isFastClick()
            // returns false.
            if (itemClickListener != null && !PetUtils.isFastClick()) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * The cell width is derived from this count in setList, so a new value applies only after the
     * next setList call.
     */
    public void setMAX_PER_ROW_COUNT(int max_per_row_count) {
        MAX_PER_ROW_COUNT = max_per_row_count;
    }

    public void setOnItemClickListener(OnItemClickListener imageItemClickListener) {
        this.itemClickListener = imageItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
