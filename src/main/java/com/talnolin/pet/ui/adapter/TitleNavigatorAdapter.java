/*
 * Supplies MagicIndicator's CommonNavigator with one title view per entry in mTitles and one
 * rounded indicator. Each title is a PetPagerTitleView at 18sp with separate normal and selected
 * colours. Tapping a title moves the ViewPager to the same index, so the array order must match
 * the pager's pages.
 */
package com.talnolin.pet.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.talnolin.pet.R;
import com.talnolin.pet.view.PagerIndicatorView;
import com.talnolin.pet.view.PetPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    private ViewPager mViewPager;
    private Context mContext;
    /**
     * Indexed directly by getTitleView; its length is the tab count.
     */
    private String[] mTitles;

    public TitleNavigatorAdapter(Context context, String[] results,ViewPager viewPager) {
        mContext = context;
        mTitles = results;
        mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new view is built each time the navigator asks, with the index captured for the click
        // handler.
        PetPagerTitleView simplePagerTitleView = new PetPagerTitleView(context);
        simplePagerTitleView.setText(mTitles[index]);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext,R.color._802C2954)); // 设置未选中时的字体颜色
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,R.color._2C2954)); // 设置选中后的字体颜色
        simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
        return simplePagerTitleView;
    }

    private void onTitleClick(int index, View view) {
        // The title's index is used as the page index as it is, with no bounds check, so it must
        // be a valid page.
        mViewPager.setCurrentItem(index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        PagerIndicatorView pagerIndicatorView = new PagerIndicatorView(context);
        // This colour comes from the passed context's resources, while the titles use mContext
        // through ContextCompat.
        pagerIndicatorView.setColors(context.getResources().getColor(R.color._fdc32e));
        // The radius and offset are converted from dp to pixels, so at density 2, 5dp becomes 10px
        // and 10dp becomes 20px.
        pagerIndicatorView.setRoundRadius(SmartUtil.dp2px(5.0F));
        pagerIndicatorView.setYOffset(SmartUtil.dp2px(10.0F));
        pagerIndicatorView.setMode(1);
        return pagerIndicatorView;
    }
}
