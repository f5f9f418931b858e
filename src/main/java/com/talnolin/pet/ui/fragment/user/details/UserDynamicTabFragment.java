/*
 * Hosts two UserDynamicItemFragment pages in a ViewPager under a two-title sliding tab strip. Both
 * pages receive the userId and isMy from this fragment's arguments; the first is created with
 * onlyVideo 0 and the second with 1. onPageSelected updates currentPosition, so getScrollableView
 * returns the list of the page now showing.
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

/*
 动态列表(图、视频)
 */
public class UserDynamicTabFragment extends BaseScrollAbleFragment {


    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Starts at 0, matching the page the ViewPager shows first.
     */
    private int currentPosition = 0;

    boolean isMy;
    private List<Fragment> fragments;

    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_user_details;
    }

    @Override
    protected void initViews() {
        // Arguments must be read before the pages are built, or both children would get userId 0
        // and isMy false.
        readArguments();
        initFragments();
    }

    private void initFragments() {
        String[] titles = new String[]{getString(R.string.all_dynamic), getString(R.string.video_dynamic)};
        fragments = new ArrayList<>();

        Fragment dynamicsFragment = UserDynamicItemFragment.newInstance(0, userId, isMy);
        fragments.add(dynamicsFragment);

        Fragment videoFragment = UserDynamicItemFragment.newInstance(1, userId, isMy);
        fragments.add(videoFragment);

        // Uses the child fragment manager because the pages are nested in this fragment. Titles
        // are matched to pages by index.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));
        slidingtablayout.setViewPager(viewPager, titles);
    }

    /**
     * Asks the page at position for its RecyclerView through BaseFragment. Returns null before
     * initFragments has run, and position must be 0 or 1.
     */
    public View getPageView(int position) {
        if (fragments != null) {
            return ((BaseFragment) fragments.get(position)).getRecyclerView();
        }
        return null;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId");
            isMy = bundle.getBoolean("isMy", false);
        }
    }


    @Override
    protected void initData() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Stores userId and isMy under the keys readArguments reads.
     */
    public static UserDynamicTabFragment newInstance(int userId,boolean isMy) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putBoolean("isMy",isMy);
        UserDynamicTabFragment fragment = new UserDynamicTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return getPageView(currentPosition);
    }

}
