/*
 * Looping banner pager. It reports Integer.MAX_VALUE pages and maps each position onto the banner
 * list by remainder, so swiping seems endless. Each page is an inflated image view that opens the
 * mall topic list when tapped, whichever banner it shows.
 */
package com.talnolin.pet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;

import java.util.List;

public class PetTopPagerAdapter extends android.support.v4.view.PagerAdapter {
    private List<BannerBean> banners;
    private Activity activity;

    public PetTopPagerAdapter(Activity activity,List<BannerBean> banners) {
        super();
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // With this count, a position such as 7 over 3 banners maps to banner 7 % 3 = 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View bannerView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pet_top_pager_adapter, container, false);
        container.addView(bannerView);
        ImageView imgView = (ImageView) bannerView.findViewById(R.id.img_bg);
        // The list must hold at least one banner, since the index is taken modulo its size. The
        // image URL is trimmed before loading.
        ImageLoadUtil.loadThumb750WithPlaceholder(banners.get(position % banners.size()).getImg().trim(),0,0,imgView);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PetUtils.isFastClick filters repeated taps, so only a tap that passes opens the
                // topic list.
                if(!PetUtils.isFastClick())
                    AppRouter.openMallTopicList();
            }
        });
        return bannerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
