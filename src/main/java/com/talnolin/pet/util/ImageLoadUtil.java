/*
 * Loads images into ImageViews through Glide with placeholders, cross-fades and rounded or
 * circular crops. Most loaders first decide whether a URL still needs a size or snapshot suffix. A
 * non-empty URL containing "pethomeapp" and either "?x-oss-process" or "!" counts as already
 * processed and is loaded through loadDefaultImage; any other URL gets the suffix appended. All
 * paths end in loadImageWithPlaceholder, loadRoundedImageWithPlaceholder, loadImageThumbnail or
 * loadResourceRounded, each of which swallows any exception, so a failed call leaves the view
 * untouched.
 */
package com.talnolin.pet.util;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.talnolin.pet.R;

public class ImageLoadUtil {

    /**
     * 加载图片
     */
    public static void loadImageWithPlaceholder(String url, int placeholderResId, int errorResId, ImageView view) {
        // Any exception, for example Glide rejecting the context of a destroyed activity, is
        // swallowed and the view keeps whatever it showed.
        try {
            // A 300 ms cross-fade with cross-fading enabled, so the placeholder fades out while
            // the loaded image fades in.
            DrawableCrossFadeFactory build = new DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(true)
                    .build();
            Glide.with(view.getContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholderResId)
                            .error(errorResId)
                    )
                    .transition(DrawableTransitionOptions.with(build))

                    .into(view);
        } catch (Exception e) {
        }
    }

    /**
     * 加载视频缩略图
     *
     * @param url
     * @param imageView
     */
    public static void loadVideoThumb(String url, ImageView imageView) {
        // Example: a URL containing "pethomeapp" and "?x-oss-process" is loaded as given, while
        // the same path without that query gets the snapshot query appended. A URL lacking
        // "pethomeapp" always gets the suffix, even if it already carries a query.
        if (!TextUtils.isEmpty(url) && url.contains("pethomeapp") && url.contains("?x-oss-process") || !TextUtils.isEmpty(url) && url.contains("pethomeapp") && url.contains("!")) {
            loadDefaultImage(url, imageView);
        } else {
            // The appended query asks the storage service for a PNG still of the video at time 0,
            // 600 px wide. A null URL becomes the text "null" followed by this query.
            loadDefaultImage(url + "?x-oss-process=video/snapshot,t_0,w_600,f_png,m_fast", imageView);
        }
    }

    /**
     * 加载视频缩略图
     *
     * @param url
     * @param imageView
     */
    public static void loadVideoThumbWithPlaceholder(String url, int placeholderResId, int errorResId, ImageView imageView) {
        // The processed branch keeps the caller's placeholder and error drawables, unlike the
        // thumbnail loaders below, which fall back to loadDefaultImage.
        if (!TextUtils.isEmpty(url) && url.contains("pethomeapp") && url.contains("?x-oss-process") || !TextUtils.isEmpty(url) && url.contains("pethomeapp") && url.contains("!")) {
            loadImageWithPlaceholder(url, placeholderResId, errorResId, imageView);
        } else {
            loadImageWithPlaceholder(url + "?x-oss-process=video/snapshot,t_0,w_600,f_png,m_fast", placeholderResId, errorResId, imageView);
        }
    }

    /**
     * 加载图片，使用默认占位图和容错图
     *
     * @param url       图片完整地址
     * @param imageView
     */
    public static void loadDefaultImage(String url, ImageView imageView) {
        // item_default serves as both placeholder and error image.
        loadImageWithPlaceholder(url, R.drawable.item_default, R.drawable.item_default, imageView);
    }


    public static void loadImage(String url, ImageView imageView) {
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadThumb300(String key, ImageView imageView) {
        if (!TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("?x-oss-process") || !TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("!")) {
            loadDefaultImage(key, imageView);
        } else {
            // Example: "a.jpg" becomes "a.jpg!w300hauto". A null or empty key also gets the
            // suffix, since only the processed check tests for emptiness.
            loadImageWithPlaceholder(key + "!w300hauto", R.drawable.item_default, R.drawable.item_default, imageView);
        }
    }

    public static void loadThumb300WithPlaceholder(String key, int placeholderResId, int errorResId, ImageView imageView) {
        if (!TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("?x-oss-process") || !TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("!")) {
            // An already processed key loads with item_default, ignoring placeholderResId and
            // errorResId.
            loadDefaultImage(key, imageView);
        } else {
            loadImageWithPlaceholder(key + "!w300hauto", placeholderResId, errorResId, imageView);
        }

    }

    public static void loadThumb750(String key, ImageView imageView) {
        if (!TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("?x-oss-process") || !TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("!")) {
            loadDefaultImage(key, imageView);
        } else {
            loadImageWithPlaceholder(key + "!w750hauto", R.drawable.item_default, R.drawable.item_default, imageView);
        }

    }

    public static void loadThumb750WithPlaceholder(String key, int placeholderResId, int errorResId, ImageView imageView) {
        if (!TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("?x-oss-process") || !TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("!")) {
            loadDefaultImage(key, imageView);
        } else {
            loadImageWithPlaceholder(key + "!w750hauto", placeholderResId, errorResId, imageView);
        }
    }

    public static void loadThumb300Rounded(String key, int cornersRadius, ImageView imageView) {
        if (!TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("?x-oss-process") || !TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("!")) {
            // An already processed key is loaded without the rounded-corner transform.
            loadDefaultImage(key, imageView);
        } else {
            loadRoundedImageWithPlaceholder(key + "!w300hauto", cornersRadius, R.drawable.item_default, R.drawable.item_default, imageView);
        }

    }


    public static void loadThumb750Rounded(String key, int cornersRadius, ImageView imageView) {
        if (!TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("?x-oss-process") || !TextUtils.isEmpty(key) && key.contains("pethomeapp") && key.contains("!")) {
            loadDefaultImage(key, imageView);
        } else {
            loadRoundedImageWithPlaceholder(key + "!w750hauto", cornersRadius, R.drawable.item_default, R.drawable.item_default, imageView);
        }

    }


    /**
     * Loads the key unchanged, with no size suffix, using item_default for placeholder and error.
     */
    public static void loadRoundedImage(String key, int cornersRadius, ImageView imageView) {
        loadRoundedImageWithPlaceholder(key, cornersRadius, R.drawable.item_default, R.drawable.item_default, imageView);
    }


    /**
     *加载本地资源并加圆角
     * @param resourceId
     * @param cornersRadius
     * @param imageView
     */
    public static void loadResourceRounded(@DrawableRes int resourceId, int cornersRadius, ImageView imageView) {
        try {
            // RoundedCorners takes its radius in pixels; thumbnail(0.4f) first shows a copy
            // decoded at 40% of the target size.
            RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(cornersRadius));
            Glide.with(imageView.getContext())
                    .load(Integer.valueOf(resourceId))
                    .thumbnail(0.4f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(imageView);

        } catch (Exception e) {
        }
    }

    /**
     * Placeholder and error drawables are shown without the corner transform, which applies only
     * to the loaded image.
     */
    public static void loadRoundedImageWithPlaceholder(String key, int cornersRadius, int placeholderResId, int errorResId, ImageView imageView) {
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(cornersRadius))
                    .placeholder(placeholderResId)
                    .error(errorResId);
            Glide.with(imageView.getContext())
                    .load(key)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(imageView);

        } catch (Exception e) {
        }
    }


    public static void loadAvatar120(String avatar, ImageView imageView) {
        if (!TextUtils.isEmpty(avatar) && avatar.contains("pethomeapp") && avatar.contains("?x-oss-process") || !TextUtils.isEmpty(avatar) && avatar.contains("pethomeapp") && avatar.contains("!")) {
            // An already processed avatar goes through loadDefaultImage, so it is neither
            // circle-cropped nor given the default avatar placeholder.
            loadDefaultImage(avatar, imageView);
        } else {
            // Example: "u.png" becomes "u.png!w120h120", loaded circle-cropped with the default
            // avatar as placeholder and error image.
            loadImageThumbnail(avatar + "!w120h120", R.mipmap.img_default_avatar, R.mipmap.img_default_avatar, imageView);
        }

    }

    public static void loadAvatar(String avatar, ImageView imageView) {
        loadImageThumbnail(avatar, R.mipmap.img_default_avatar, R.mipmap.img_default_avatar, imageView);
    }

    /**
     * @param key
     * @param placeholderResId
     * @param errorResId
     * @param imageView
     * 圆形裁剪，低分辨率占位缩略图
     */
    public static void loadImageThumbnail(String key, int placeholderResId, int errorResId, ImageView imageView) {
        try {
            // CircleCrop crops each loaded bitmap to a circle; the placeholder and error drawables
            // are not cropped, and the 0.4 thumbnail shows a 40%-size decode first.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .placeholder(placeholderResId)
                    .error(errorResId);

            Glide.with(imageView.getContext())
                    .load(key)
                    .thumbnail(0.4f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(imageView);

        } catch (Exception e) {

        }
    }

}
