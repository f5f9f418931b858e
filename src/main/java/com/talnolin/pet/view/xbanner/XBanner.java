/*
 * Shows a paged carousel: a ViewPager fills the RelativeLayout and holds one page per entry in
 * models. setBannerData replaces the models and installs a new BannerPagerAdapter. That adapter's
 * instantiateItem builds each page as an inflated layout or a center-cropped ImageView, hands it
 * to the XBannerAdapter to fill, and wires its click to the OnItemClickListener. Both callbacks
 * are read only when a page is built or clicked, so they can be set before or after the data.
 */
package com.talnolin.pet.view.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 一个ViewPager, 每页一个数据, 由 XBannerAdapter 填充每页视图, 点击页回调 OnItemClickListener
 */
public class XBanner extends RelativeLayout {

    private final ViewPager viewPager;
    private final List<Object> models = new ArrayList<>();
    private int pageLayoutId;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 每页一张图片
     */
    public void setData(List<?> data, List<String> tips) {
        // Layout id 0 selects the plain ImageView page in instantiateItem.
        setBannerData(0, data, tips);
    }

    /**
     * 每页由 layoutResId 生成, 为0时是一张图片
     */
    public void setBannerData(int layoutResId, List<?> data, List<String> tips) {
        pageLayoutId = layoutResId;
        // Clearing first means a null data list gives an empty banner with count 0 rather than
        // keeping the old pages.
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        // A new adapter on every call makes the ViewPager rebuild its pages from the new models
        // instead of reusing views made for the old ones.
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    public void loadImage(XBannerAdapter adapter) {
        // Only stored, so it applies to pages built after this call; pages already instantiated
        // keep what they were given.
        bannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns each page view as its own key, so an identity comparison
            // matches a view to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page;
            if (pageLayoutId != 0) {
                page = LayoutInflater.from(getContext()).inflate(pageLayoutId, container, false);
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page = imageView;
            }
            // model and position are captured here, so the click callback reports this page's own
            // item.
            Object model = models.get(position);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, page, position);
            }
            page.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
