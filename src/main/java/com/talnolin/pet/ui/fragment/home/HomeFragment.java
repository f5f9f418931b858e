/*
 * Builds the home screen: three child pages in a ViewPager, with tab titles from string resources
 * shown by a SlidingTabLayout, opening on the middle page. Views reach it through
 * HomeFragment_ViewBinding. It registers with the default EventBus in initData and unregisters in
 * onDestroy. A page change posts PageSelectedEvent. A PublicUpdateEvent jumps to the first page. A
 * CountHolder with count 0 asks the visible child page to refresh. A search-row click opens search
 * through AppRouter.
 */
package com.talnolin.pet.ui.fragment.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.base.BaseMainRefreshFragment;
import com.talnolin.pet.event.CountHolder;
import com.talnolin.pet.event.PageSelectedEvent;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    /**
     * Tab labels, index-aligned with fragments: entry i labels page i.
     */
    private String[] titles;

    /**
     * Child pages in tab order; onMainTabRefreshEvent indexes this list by the pager's current
     * item.
     */
    private List<Fragment> fragments;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        titles = new String[]{getString(R.string.focus_text), getString(R.string.home_found), getString(R.string.home_nearby)};
        fragments = new ArrayList<>();
        fragments.add(new FocusFragment());
        fragments.add(new FoundFragment());
        fragments.add(new NearbyFragment());
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));
        // Only onPageSelected does work. Each selection, including the switch to page 1 below,
        // posts an event with no payload.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new PageSelectedEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSlidingTabLayout.setViewPager(viewPager, titles);
        // Runs after the listener and tab strip are attached, so moving from page 0 to 1 reaches
        // both the listener and the tab strip.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicUpdateEvent(PublicUpdateEvent event) {
        // viewPager is null once the binding has been cleared, so a late event does nothing.
        if (viewPager != null) viewPager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabRefreshEvent(CountHolder event) {
        // The cast requires every page in fragments to extend BaseMainRefreshFragment. Any other
        // count, or a missing list or pager, is ignored.
        if (event != null && event.getCount() == 0 && fragments != null && viewPager != null)
            ((BaseMainRefreshFragment) fragments.get(viewPager.getCurrentItem())).onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_search})
    public void onViewClicked() {
        // isFastClick suppresses rapid repeat taps, so search opens once.
        if (!PetUtils.isFastClick()) AppRouter.openSearch();
    }
}
