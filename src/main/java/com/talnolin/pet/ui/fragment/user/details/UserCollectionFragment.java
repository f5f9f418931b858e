/*
 * Hosts two tabs for one user's collections, goods first and pets second, each a child fragment
 * built with the same user id. setupTabs creates the children, gives them to a pager adapter on
 * the child fragment manager and links the sliding tab strip with matching titles. A page listener
 * keeps currentPage in step with the selected tab, so getScrollableView returns the recycler view
 * of the tab that is showing.
 */
package com.talnolin.pet.ui.fragment.user.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.ui.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionFragment extends BaseScrollAbleFragment {

    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Index into fragments. It starts at 0 and only onPageSelected changes it.
     */
    private int currentPage = 0;
    private List<Fragment> fragments;
    private int userId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_user_details;
    }

    @Override
    protected void initViews() {
        loadUserId();
        // userId must be loaded first, because the children are created here with it.
        setupTabs();
    }

    private void setupTabs() {
        // Titles use the same order as fragments, so index 0 is the goods tab and index 1 the pets
        // tab.
        String[] titles = new String[2];
        titles[0]=getString(R.string.my_commodity);
        titles[1] =getString(R.string.pet);
        fragments = new ArrayList<>();
        UserCollectCommodityFragment commodityFragment= UserCollectCommodityFragment.newInstance(userId);
        fragments.add(commodityFragment);

        UserCollectPetFragment petFragment = UserCollectPetFragment.newInstance(userId);
        fragments.add(petFragment);
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));
        slidingtablayout.setViewPager(viewPager, titles);
    }

    public View getPageView(int page) {
        if (fragments != null) {
            // page must be 0 or 1. Both children override getRecyclerView to return their
            // EmptyRecyclerView.
            return ((BaseFragment) fragments.get(page)).getRecyclerView();
        }
        // Returns null until setupTabs has built the list.
        return null;
    }

    private void loadUserId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId");
        }
    }

    @Override
    protected void initData() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static UserCollectionFragment newInstance(int userId) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        UserCollectionFragment fragment = new UserCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        // Example: after the user swipes to page 1, this returns the pets grid's recycler view.
        return getPageView(currentPage);
    }
}
