/*
 * Shows the user's mall orders as five tabs, each a MallOrderFragment for one status filter, and
 * opens on the tab that matches the orderStatus extra. initViews injects orderStatus and builds
 * the pager and tab strip. handleIntentExtras then selects the starting page, which needs the
 * adapter to be set first.
 */
package com.talnolin.pet.ui.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.fragment.mall.MallOrderFragment;
import com.talnolin.pet.view.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 我的商城订单
 */
@Route(path = "/mall/MallOrderActivity")
public class MallOrderActiviity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    /**
     * The status values with their own tab are 0, 1, 4 and 5. Any other value opens the first tab.
     */
    @Autowired(name = "order_status")
    int orderStatus;
    private String[] tabTitles;
    private List<Fragment> fragments;

    @Override
    protected void initViews() {
        ARouter.getInstance().inject(this);
        initTabs();
    }

    @Override
    protected void initData() {
        title.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void handleIntentExtras(Bundle intent) {
        // maps the requested order status to its tab position
        switch (orderStatus){
            case 0:
                // Status 0 selects page 1, whose fragment was built with 0, and status 4 selects
                // page 3, built with 4. A missing extra leaves orderStatus at 0 and so opens page
                // 1.
                viewPager.setCurrentItem(1);
                break;
            case 1:
                viewPager.setCurrentItem(2);
                break;
            case 4:
                viewPager.setCurrentItem(3);
                break;
            case 5:
                viewPager.setCurrentItem(4);
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    private void initTabs() {
        // Titles and fragments are kept in the same order, so tab i labels the fragment for the
        // i-th status.
        tabTitles = new String[]{getString(R.string.my_order_indicator_all), getString(R.string.my_order_indicator_waiting_paid)
                , getString(R.string.my_order_indicator_waiting_received), getString(R.string.my_order_indicator_waiting_comment), getString(R.string.my_order_indicator_completed)};
        fragments = new ArrayList<>();
        // The first tab is built with -1, and handleIntentExtras also falls back to it for any
        // unmatched status.
        fragments.add(MallOrderFragment.newInstance(-1));
        fragments.add(MallOrderFragment.newInstance(0));
        fragments.add(MallOrderFragment.newInstance(1));
        fragments.add(MallOrderFragment.newInstance(4));
        fragments.add(MallOrderFragment.newInstance(5));
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(),fragments));
        // The tab strip takes the pager and the title array. The array length must match the
        // adapter's five pages.
        slidingtablayout.setViewPager(viewPager,tabTitles);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }
}
