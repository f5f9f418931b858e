/*
 * Builds the main pet screen as a row of tabs over a ViewPager, where the first tab is a fixed
 * suggestion page and each further tab is a TabPetFragment for one species returned by the server.
 * initViews creates the FeedPresenter, keeps the tab area hidden and asks the presenter to
 * refresh. The presenter answers through onSuccess or onError, which cast the payload and hand it
 * to handleResult or handleError. Both paths rebuild the tabs through setupTabs and reveal the tab
 * area. EventBus events let the parent refresh the visible tab or reload after login.
 */
package com.talnolin.pet.ui.fragment.mainpet;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.base.BaseMainRefreshFragment;
import com.talnolin.pet.event.CountHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.event.OpenMenuEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.pet.TabSpeciesBean;
import com.talnolin.pet.mvp.bean.pet.TaoTabChannelBean;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FeedPresenter;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPetFragment extends BaseFragment implements MessageContract.MessageListener {


    /**
     * Hidden in initViews and shown only once handleResult or handleError runs, so the tab row
     * never appears half built.
     */
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    /*
         * 主标签部分
         * */
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    private FeedPresenter presenter;
    /**
     * Pages in pager order: index i is both page i and tab title i. setupTabs rebuilds it, and
     * onMainTabRefreshEvent reads it by the pager's current item.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static MainPetFragment newInstance() {
        MainPetFragment fragment = new MainPetFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_pet;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before loadData, because loadData calls presenter.refresh.
        // addLifecycleCallback ties the presenter to this fragment's lifecycle.
        presenter = new FeedPresenter(this);
        addLifecycleCallback(presenter);
        rl_layout.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Builds the title array one slot longer than the species list, because slot 0 is the fixed
     * suggestion tab backed by category id 0. For example, species A (id 3) and B (id 7) give
     * titles [suggest, A, B] and pages with ids 0, 3 and 7. An empty list leaves only the
     * suggestion tab.
     */
    private void setupTabs(List<TabSpeciesBean> titles) {
        fragments.clear();
        String[] titleArray = new String[titles.size() + 1];
        titleArray[0] = getString(R.string.home_found_suggest);
        fragments.add(TabPetFragment.newInstance(0));
        for (int i = 0; i < titles.size(); i++) {
            TabSpeciesBean title = titles.get(i);
            titleArray[i + 1] = title.getName();
            fragments.add(TabPetFragment.newInstance(title.getId()));
        }
        // A new adapter is set on every call, so the old pages are replaced rather than merged.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));
        slidingtablayout.setViewPager(viewPager, titleArray);
    }

    /**
     * isFastClick drops rapid repeat taps on top of the debouncing done by the view binding. The
     * menu is not opened here: an OpenMenuEvent is posted for whoever listens for it.
     */
    @OnClick({R.id.txt_search, R.id.txt_more, R.id.img_menu})
    public void click(View view) {
        if (PetUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_search:
                AppRouter.openSearch();
                break;
            case R.id.txt_more:
                AppRouter.openAllPet();
                break;
            case R.id.img_menu:
                EventBus.getDefault().post(new OpenMenuEvent());
                break;
        }
    }

    @Override
    protected void initData() {
        // A retry from the empty view simply repeats the initial presenter refresh.
        viewNoData.setRetryHandler(this::retryLoad);
        // Registration happens here and is undone in onDestroy, so events can arrive while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    private void retryLoad() {
        loadData();
    }

    private void loadData() {
        presenter.refresh();
    }

    @Override
    public void onSuccess(int what, Object result) {
        // The listener contract passes Object, and this screen expects every success payload to be
        // a BaseBean.
        handleResult(what, (BaseBean) result);
    }

    @Override
    public void onError(int what, Object error) {
        handleError(what, (NetworkException) error);
    }

    /**
     * Only the 105008 result is acted on. Any other code just falls through to dismissLoading.
     * Each branch sets the empty view to NONE and shows the tab area, so the screen never stays
     * blank. A missing, wrongly typed or empty species list still yields the single suggestion
     * tab.
     */
    public void handleResult(int what, BaseBean result) {
        switch (what) {
            case 105008:
                viewNoData.setState(EmptyViewState.NONE);
                rl_layout.setVisibility(View.VISIBLE);
                if (result instanceof TaoTabChannelBean) {
                    TaoTabChannelBean species = (TaoTabChannelBean) result;
                    if (species != null && !PetUtils.isListEmpty(species.getSpecies())) {
                        setupTabs(species.getSpecies());
                    } else {
                        setupTabs(new ArrayList<>());
                        viewNoData.setState(EmptyViewState.NONE);
                    }
                } else {
                    setupTabs(new ArrayList<>());
                    viewNoData.setState(EmptyViewState.NONE);
                }
                break;
            default:
                break;
        }
        dismissLoading();
    }

    /**
     * Whatever request failed, the screen falls back to the suggestion tab alone so it stays
     * usable. A toast appears only when the error carries a non-empty message.
     */
    public void handleError(int what, NetworkException error) {
        dismissLoading();
        setupTabs(new ArrayList<>());
        viewNoData.setState(EmptyViewState.NONE);
        rl_layout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    /**
     * Only a CountHolder with count 1 refreshes anything. The index check keeps the lookup inside
     * the current page list. Every page is made by TabPetFragment.newInstance, so the cast to
     * BaseMainRefreshFragment holds. The event is delivered on the main thread because the page
     * touches its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabRefreshEvent(CountHolder event) {
        if (event != null && event.getCount() == 1 && fragments != null && viewPager != null
                && viewPager.getCurrentItem() < fragments.size()) {
            BaseMainRefreshFragment fragment = (BaseMainRefreshFragment) fragments.get(viewPager.getCurrentItem());
            fragment.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posted the event. A
     * login reloads the species tabs.
     */
    @Subscribe
    public void onUserEvent(LoginEvent event) {
        if (event.eventName == "USER_LOGIN") {
            loadData();
        }
    }
}
