/*
 * Shows two tabs of follows, one for users and one for kennels, for the user id delivered by
 * ARouter. Both tab fragments get that id through one shared Bundle. The title says "my" or "his"
 * depending on whether the id is the signed-in user's. initViews injects userId before it builds
 * the pager, so the fragments receive the injected value.
 */
package com.talnolin.pet.ui.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.fragment.user.FollowKennelsFragment;
import com.talnolin.pet.ui.fragment.user.FollowUsersFragment;
import com.talnolin.pet.view.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注 列表
 */
@Route(path = "/user/FollowActivity")
public class FollowActivity extends BaseActivity {

    @BindView(R.id.slidingtablayout) SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.title) CommonTitleView title;

    /**
     * Written by ARouter.inject in initViews and read both by the pager setup and by the title
     * choice.
     */
    @Autowired(name = "userId") int userId;

    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initViews() {
        // Injection must come before initViewPager, because the fragment Bundle copies userId at
        // that moment.
        ARouter.getInstance().inject(this);//接受传参
        initViewPager();
    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
            String end = getResources().getString(R.string.my_follow);
            // When the id is the signed-in user's, the my_follow format string gets the "my" text;
            // otherwise it gets the "his" text.
            if (userId == AppState.currentUser.getUserId()){
                title.setTitleText(String.format(end,getResources().getString(R.string.my)));// 我的关注
            }else{
                title.setTitleText(String.format(end,getResources().getString(R.string.his)));// TA的关注
            }
    }

    //ViewPage
    private void initViewPager() {
        // Title order must match the order fragments are added below: users first, then kennels.
        String[] titles = new String[]{getString(R.string.user), getString(R.string.home_found_kennel)};
        fragments = new ArrayList<>();

        // One Bundle instance is set as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("userId",userId);

        FollowUsersFragment mFollowUsersFragment = new FollowUsersFragment();
        mFollowUsersFragment.setArguments(bundle);
        fragments.add(mFollowUsersFragment);

        FollowKennelsFragment mFollowKennelsFragment = new FollowKennelsFragment();
        mFollowKennelsFragment.setArguments(bundle);
        fragments.add(mFollowKennelsFragment);

        PagerAdapter myPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        // The tab strip takes its tabs from the pager adapter and labels them with the titles
        // array.
        slidingtablayout.setViewPager(viewPager, titles);

    }

    @Override
    protected void initData() {
        //返回按钮
        title.setOnBackClickListener(v -> finish());
    }

}
