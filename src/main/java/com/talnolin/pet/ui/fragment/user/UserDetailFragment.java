/*
 * Shows one user's profile page: a header with name, avatar, counts, gender and slogan, above a
 * three-tab pager of dynamic, collection and like lists for a single user id. initViews reads the
 * arguments, builds the tabs and creates two presenters. Loads go through PetTabPresenter.showPage
 * and come back through onSuccess or onError into handleUserInfo or handleRequestError, which fill
 * the header and set the NoDataOrErrorView state. The cached homePage field is shared by binding,
 * empty-view and click logic. Follow toggling in click updates homePage locally and passes the new
 * value to the follow presenter and EventBus.
 */
package com.talnolin.pet.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.OpenMenuEvent;
import com.talnolin.pet.event.UserInfoUpdateEvent;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.ShareUserBean;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.timchat.ui.ChatActivity;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.dialog.ShareDialog;
import com.talnolin.pet.ui.fragment.user.details.UserCollectionFragment;
import com.talnolin.pet.ui.fragment.user.details.UserDynamicTabFragment;
import com.talnolin.pet.ui.fragment.user.details.UserLikeFragment;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户详情页
 */
public class UserDetailFragment extends BaseFragment
        implements PetContract.PetListener, ImageContract.ImageListener {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.txt_focus_num)
    TextView txt_focus_num;
    @BindView(R.id.txt_fan_num)
    TextView txt_fan_num;
    @BindView(R.id.txt_getpraise_num)
    TextView txt_getpraise_num;
    @BindView(R.id.img_sex)
    ImageView img_sex;
    @BindView(R.id.txt_introduce)
    TextView txt_introduce;
    /**
     * These three header bars are alternatives; updateFollowState leaves exactly one of them
     * visible.
     */
    @BindView(R.id.rl_self)
    RelativeLayout rl_self;
    @BindView(R.id.rl_ohter_un_focus)
    RelativeLayout rl_ohter_un_focus;
    @BindView(R.id.rl_ohter_focus)
    RelativeLayout rl_ohter_focus;


    @BindView(R.id.scrollablelayout)
    ScrollableLayout scrollablelayout;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Its visibility is set only by updateEmptyView.
     */
    @BindView(R.id.img_null)
    ImageView img_null;
    /**
     * Shows loading, no-data or error states; its retry handler reloads the profile.
     */
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;


    /**
     * Selected tab index, updated by the page listener and read by updateEmptyView.
     */
    private int currentPage = 0;
    /**
     * Starts true so the first onResume loads; onHiddenChanged keeps it in step with hide and
     * show.
     */
    private boolean isVisibleToUser = true;
    private boolean showMenu;
    /**
     * Order must match the tab titles in initTabs, and every entry must be a
     * BaseScrollAbleFragment because onPageChanged casts by index.
     */
    private List<Fragment> tabFragments;

    private PetTabPresenter userPresenter;
    /**
     * 0 when no id was passed in the arguments.
     */
    private int userId;
    /**
     * Read from the arguments, then recomputed on every onResume.
     */
    boolean isSelf;
    /**
     * Set only in parseArguments, and only for a logged-in self view.
     */
    boolean isLoginUser;

    /**
     * Null until the first successful load; the click cases that need it check for null first.
     */
    private UserHomePageBean homePage;
    private PetDetailPresenter followPresenter;

    /**
     * Leaves isSelf unset, so parseArguments reads false; onResume can still set it true if userId
     * matches the logged-in user.
     */
    public static UserDetailFragment newInstanceByUserId(boolean showMenu, int userId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show", showMenu);
        bundle.putInt("userId", userId);
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts no userId, so parseArguments takes the id from the logged-in user when isSelf is true.
     */
    public static UserDetailFragment newInstanceSelf(boolean showMenu, boolean isSelf) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show", showMenu);
        bundle.putBoolean("isSelf", isSelf);
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            showMenu = arguments.getBoolean("is_show", false);
            isSelf = arguments.getBoolean("isSelf", false);
            userId = arguments.getInt("userId", 0);
        }

        // Only a logged-in self view replaces userId. For example, isSelf true with current user
        // 42 gives userId 42 and isLoginUser true, while a logged-out user keeps the default 0.
        if (AppState.currentUser.isLoggedIn() && isSelf) {
            isLoginUser = true;
            userId = AppState.currentUser.getUserId();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment skips the onResume reload; showing it again reloads without the
        // loading state.
        this.isVisibleToUser = !hidden;
        if (!hidden) {
            loadUserInfo(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Compared against the current logged-in id on each resume; userId 0 never counts as self.
        if (userId != 0 && AppState.currentUser.getUserId() == userId) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        if (isVisibleToUser) {
            loadUserInfo(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_user;
    }

    @Override
    protected void initViews() {
        // Must run before initHeader, because initTabs passes userId and isLoginUser to the tab
        // fragments.
        parseArguments();
        initHeader();
        userPresenter = new PetTabPresenter(this);
        followPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(userPresenter);
        addLifecycleCallback(followPresenter);
        // Starts in the loading state until handleUserInfo or handleRequestError replaces it.
        viewNoData.setState(EmptyViewState.LOADING);
    }

    protected void initHeader() {
        // Stays hidden until the first successful load makes it visible in handleUserInfo.
        scrollablelayout.setVisibility(View.GONE);
        initTabs();
        if (showMenu) {
            img_back.setImageResource(R.drawable.svg_menu);
        } else {
            img_back.setImageResource(R.mipmap.ic_back);
        }
    }

    private void initTabs() {
        // Titles are in the same order as the fragments added below: dynamic, collection, like.
        String[] tab = {
                getString(R.string.dynamic),
                getString(R.string.collection),
                getString(R.string.my_like)};

        tabFragments = new ArrayList<>();

        UserDynamicTabFragment userDynamicFragment = UserDynamicTabFragment.newInstance(userId, isLoginUser);
        tabFragments.add(userDynamicFragment);

        UserCollectionFragment userCollectionFragment = UserCollectionFragment.newInstance(userId);
        tabFragments.add(userCollectionFragment);

        UserLikeFragment userLikeFragment = UserLikeFragment.newInstance(userId);
        tabFragments.add(userLikeFragment);

        // The child fragment manager makes the tab fragments nested fragments of this one.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), tabFragments));
        slidingtablayout.setViewPager(viewPager, tab);
        // Points the scrollable layout at the initial tab's list, because the page listener is
        // added later in initData and fires only on later changes.
        onPageChanged(currentPage);
    }

    @Override
    protected void initData() {

        // A retry reloads with the loading state shown.
        viewNoData.setRetryHandler(this::refreshData);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentPage must be set before onPageChanged, because updateEmptyView reads it.
                currentPage = position;
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

        });
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void refreshData() {
        loadUserInfo(true);
    }

    public void onPageChanged(int index) {
        // Skipped while the view fields are unbound and null.
        if (scrollablelayout != null) {
            BaseScrollAbleFragment baseScrollAbleFragment =
                    (BaseScrollAbleFragment) tabFragments.get(index);
            scrollablelayout.getHelper().setCurrentScrollableContainer(baseScrollAbleFragment);
        }
        updateEmptyView();
    }

    //空视图为动态标签页面设置
    private void updateEmptyView() {
        // The empty image shows only on tab 0, for the logged-in self view, after a load with zero
        // feeds. For example, feedCount 0 on tab 0 shows it, and switching to tab 1 hides it.
        if (currentPage == 0 && isLoginUser && homePage != null) {
            if (homePage.getFeedCount() == 0) {
                img_null.setVisibility(View.VISIBLE);
            } else {
                img_null.setVisibility(View.GONE);
            }
        } else {
            img_null.setVisibility(View.GONE);
        }
    }


    /**
     * showLoading is true only on the retry path; other reloads keep the current view state while
     * the request runs.
     */
    private void loadUserInfo(boolean showLoading) {
        if (showLoading) {
            viewNoData.setState(EmptyViewState.LOADING);
        }
        userPresenter.showPage(userId);
    }


    /**
     * Only request code 100004 is handled; any other code just dismisses the loading dialog. A
     * result that is not a UserHomePageBean shows the no-data state.
     */
    public void handleUserInfo(int requestCode, BaseBean baseBean) {
        switch (requestCode) {
            case 100004:
                if (baseBean instanceof UserHomePageBean) {
                    homePage = (UserHomePageBean) baseBean;
                    if (homePage != null) {
                        // The fetched page is cached on the current user only when it is the
                        // logged-in user's own profile.
                        if (isSelf && AppState.currentUser.checkLogin()) {
                            AppState.currentUser.setHomePage(homePage);
                        }

                        viewNoData.setState(EmptyViewState.NONE);
                        bindUserInfo();
                        // First point where the header and tabs become visible.
                        scrollablelayout.setVisibility(View.VISIBLE);
                    } else {
                        viewNoData.setState(EmptyViewState.NO_DATA);
                    }
                } else {
                    viewNoData.setState(EmptyViewState.NO_DATA);
                }
                break;
        }
        // Runs for every request code, handled or not.
        hideLoading();
    }

    public void handleRequestError(int requestCode, NetworkException exception) {
        hideLoading();
        // The toast shows only when the error carries a non-empty message.
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
        switch (requestCode) {
            case 100004:
                viewNoData.setState(EmptyViewState.ERROR_DATA);
                break;
        }
    }

    private void hideLoading() {
        dismissLoading();
    }

    private void bindUserInfo() {
        if (homePage != null) {
            // updateFollowState needs a non-null homePage when isSelf is false, which this check
            // ensures.
            updateFollowState();

            txt_name.setText(homePage.getNickname());
            ImageLoadUtil.loadAvatar120(homePage.getAvatar(), img_icon);

            txt_focus_num.setText(PetUtils.formatCount(homePage.getFollowCount()));
            txt_fan_num.setText(PetUtils.formatCount(homePage.getFansCount()));
            txt_getpraise_num.setText(PetUtils.formatCount(homePage.getLikedCount()));


            // Gender 1 gets the boy icon; every other value, including 0, gets the girl icon.
            if (homePage.getGender() == 1) {
                img_sex.setImageResource(R.drawable.svg_bg_boy);
            } else {
                img_sex.setImageResource(R.drawable.svg_bg_girl);
            }

            // An empty or null slogan falls back to the default slogan string.
            if (TextUtils.isEmpty(homePage.getSlogan())) {
                txt_introduce.setText(getString(R.string.slogan));
            } else {
                txt_introduce.setText(homePage.getSlogan());
            }
            //判断空空页面
            updateEmptyView();
        }
    }

    @OnClick({R.id.img_back, R.id.img_share,
            R.id.rl_focus, R.id.rl_fan,
            R.id.tv_info, R.id.fl_setting, R.id.rl_un_foncs,
            R.id.fl_focus, R.id.txt_chat, R.id.rl_chat, R.id.img_icon, R.id.rl_getpraise})
    public void click(View view) {
        // Drops rapid repeat clicks, on top of the debounced listeners set by the binding.
        if (PetUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                // In menu mode the back icon posts OpenMenuEvent only when checkLogin passes;
                // otherwise it closes the host activity.
                if (showMenu) {
                    if (AppState.currentUser.checkLogin()) {
                        EventBus.getDefault().post(new OpenMenuEvent());
                    }
                } else {
                    attachedActivity.finish();
                }

                break;
            case R.id.img_icon:
                // The avatar opens personal info settings only on one's own profile.
                if (isSelf && AppState.currentUser.checkLogin()) {
                    AppRouter.openPersonalInfoConfig();
                }
                break;
            case R.id.txt_chat:
            case R.id.rl_chat:
                // Opens a one-to-one (C2C) chat keyed by the profile's IM id.
                if (AppState.currentUser.checkLogin() && homePage != null) {
                    Intent intent = new Intent(attachedActivity, ChatActivity.class);
                    intent.putExtra("identify", homePage.getImId());
                    intent.putExtra("type", TIMConversationType.C2C);
                    startActivity(intent);
                }
                break;
            case R.id.fl_focus:
            case R.id.rl_un_foncs:
                // The follow state changes locally before any server reply. The new value goes to
                // followPresenter, the header bars swap, the fan count is adjusted, and the user
                // id and new follow value are posted on EventBus.
                if (AppState.currentUser.checkLogin() && homePage != null) {
                    homePage.setFollow(PetUtils.getPairedIndex(homePage.getFollow()));
                    followPresenter.setTriple(homePage.getUserId(), 1, homePage.getFollow());
                    updateFollowState();

                    // The fan count follows whether the user now follows (1 or 3). For example,
                    // 0 -> 1 or 2 -> 3 gives index -1 and 10 fans become 11; 1 -> 0 or 3 -> 2
                    // gives 1 and 10 becomes 9.
                    int index = homePage.getFollow() == 1 || homePage.getFollow() == 3 ? -1 : 1;
                    homePage.setFansCount(homePage.getFansCount() - index);
                    txt_fan_num.setText(PetUtils.formatCount(homePage.getFansCount()));

                    EventBus.getDefault().post(new LikeEventHolder(300,
                            new LikeEventBean(homePage.getUserId(), homePage.getFollow(), 0)));
                }
                break;
            case R.id.fl_setting:
                AppRouter.openAccountSettings();
                break;
            case R.id.tv_info:
                if (AppState.currentUser.checkLogin()) {
                    AppRouter.openPersonalInfoConfig();
                }
                break;
            // The follow and fan lists use userId rather than homePage, so they open even before a
            // load succeeds.
            case R.id.rl_focus:
                AppRouter.openFollowList(userId);
                break;
            case R.id.rl_fan:
                AppRouter.openFansList(userId);
                break;
            case R.id.img_share:
                if (homePage != null) {
                    ShareUserBean shareFeedBean = new ShareUserBean(homePage.getNickname(),
                            homePage.getAvatar(), homePage.getUserId());
                    new ShareDialog(attachedActivity, PetUtils.buildShareContent(shareFeedBean));
                }
                break;
        }

    }


    /**
     * Needs a non-null homePage when isSelf is false. Follow values 1 and 3 count as following and
     * show rl_ohter_focus; every other value shows rl_ohter_un_focus, and one's own profile always
     * shows rl_self.
     */
    public void updateFollowState() {
        if (isSelf) {
            rl_self.setVisibility(View.VISIBLE);
            rl_ohter_un_focus.setVisibility(View.GONE);
            rl_ohter_focus.setVisibility(View.GONE);
        } else {
            int follow = homePage.getFollow();
            if (follow == 1 || follow == 3) {
                rl_self.setVisibility(View.GONE);
                rl_ohter_un_focus.setVisibility(View.GONE);
                rl_ohter_focus.setVisibility(View.VISIBLE);
            } else {
                rl_self.setVisibility(View.GONE);
                rl_ohter_un_focus.setVisibility(View.VISIBLE);
                rl_ohter_focus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object baseBean) {
        handleUserInfo(requestCode, (BaseBean) baseBean);
    }

    @Override
    public void onError(int requestCode, Object o) {
        handleRequestError(requestCode, (NetworkException) o);
    }

    //刷新数据

    @Subscribe
    public void onUserUpdataInfoEvent(UserInfoUpdateEvent event) {
        // EventBus delivers UserInfoUpdateEvent here, and the profile reloads without the loading
        // state.
        loadUserInfo(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery after destruction, matching the register in initData.
        EventBus.getDefault().unregister(this);
    }
}
