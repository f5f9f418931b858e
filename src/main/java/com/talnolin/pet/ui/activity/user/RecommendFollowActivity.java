/*
 * Screen with two swipeable tabs, recommended users and recommended kennels, shown as fragments in
 * a ViewPager that a SlidingTabLayout labels and controls. The tabs are built in
 * handleIntentExtras, and the title bar's back button finishes the activity.
 */
package com.talnolin.pet.ui.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.fragment.user.RecommendKennelFragment;
import com.talnolin.pet.ui.fragment.user.RecommendUserFragment;
import com.talnolin.pet.view.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/RecommendFollowActivity")
public class RecommendFollowActivity extends BaseActivity {

    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_user;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleIntentExtras(Bundle urlExtras) {
        // Titles and fragments are matched by index: tab 0 labels the user page and tab 1 the
        // kennel page. Both lists must keep the same order and length.
        String[] title = {getString(R.string.user), getString(R.string.home_found_kennel)};
        fragments = new ArrayList<>();
        fragments.add(new RecommendUserFragment());
        fragments.add(new RecommendKennelFragment());
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        mSlidingTabLayout.setViewPager(viewPager, title);
    }

    @Override
    protected void initData() {
        // Back in the title bar closes the screen.
        mCommonTitleView.setOnBackClickListener((view) -> {
            onBackClick(view);
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
