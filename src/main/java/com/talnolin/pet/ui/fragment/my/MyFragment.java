/*
 * Fills a profile tab with the user's nickname, avatar, counters and order badges, and sends taps
 * to other screens. When a user is logged in, refreshData asks MyInfoPresenter for data; otherwise
 * it resets every view to its logged-out state. Replies arrive through onSuccess and onError and
 * are sorted by type in handleResponse, which keeps the latest MyTabBean for later taps.
 * Pull-to-refresh, a LoginEvent and a UserInfoUpdateEvent all run refreshData again, and most taps
 * first require a login through checkLogin.
 */
package com.talnolin.pet.ui.fragment.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.annotations.Nullable;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.event.UserInfoUpdateEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.MyTabBean;
import com.talnolin.pet.mvp.bean.my.OrderCountBean;
import com.talnolin.pet.mvp.contract.MyContract;
import com.talnolin.pet.mvp.network.ApiPaths;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.MyInfoPresenter;
import com.talnolin.pet.timchat.im.login.ImLoginManager;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.MenuSettingItemView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class MyFragment extends BaseFragment implements MyContract.MyListener {

    @BindView(R.id.iv_head)
    RImageView ivHead;
    @BindView(R.id.tv_nickname)
    RTextView tvNickname;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.rl_order_title)
    MenuSettingItemView rlOrderTitle;
    @BindView(R.id.rl_order_tobereceived)
    RelativeLayout rlOrderTobereceived;
    @BindView(R.id.tv_order_tobereceived)
    TextView tvOrderTobereceived;
    @BindView(R.id.tv_order_tobereceived_count)
    RTextView tvOrderTobereceivedCount;
    @BindView(R.id.rl_order_tobevaluated)
    RelativeLayout rlOrderTobevaluated;
    @BindView(R.id.tv_order_tobeevaluated_count)
    RTextView tvOrderTobeevaluatedCount;
    @BindView(R.id.rl_order_completed)
    RelativeLayout rlOrderCompleted;
    @BindView(R.id.tv_order_completed_count)
    RTextView tvOrderCompletedCount;
    @BindView(R.id.tv_common_tools)
    MenuSettingItemView tvCommonTools;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_my_follow)
    RelativeLayout rlMyFollow;
    @BindView(R.id.rl_my_like)
    RelativeLayout rlMyLike;
    @BindView(R.id.rl_my_collect)
    RelativeLayout rlMyCollect;
    @BindView(R.id.tv_like_count)
    RTextView tvLikeCount;
    @BindView(R.id.tv_follow_kennel_count)
    RTextView tvFollowKennelCount;
    @BindView(R.id.tv_collect_count)
    RTextView tvCollectCount;
    @BindView(R.id.rl_my_publish_logistics)
    RelativeLayout rlMyPublishLogistics;
    @BindView(R.id.rl_account_settings)
    RelativeLayout rlAccountSettings;
    @BindView(R.id.rl_service_center)
    RelativeLayout rlServiceCenter;

    private MyInfoPresenter presenter;
    /**
     * Latest user info from the 108002 reply, used by the head and publish-logistics taps; it
     * stays null until that reply arrives.
     */
    private MyTabBean tabBean;

    @Override
    public void onSuccess(int type, Object response) {
        handleResponse(type, (BaseBean) response);
    }

    @Override
    public void onError(int type, Object error) {
        handleError(type, (NetworkException) error);
    }

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        presenter = new MyInfoPresenter(this);
        addLifecycleCallback(presenter);

        // The first load shows the loading dialog.
        refreshData(true);
    }

    @Override
    protected void initData() {
        // Only pull-down refresh is used on this screen, so paging is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        //注册event
        EventBus.getDefault().register(this);
    }


    private void onRefresh(RefreshLayout refreshLayout) {

        // A pull-down passes false, because the refresh header already shows progress and the
        // loading dialog is not needed.
        refreshData(false);
    }

    private void refreshData(boolean isRefresh) {
        // The flag only decides whether the loading dialog appears: the first load and both events
        // pass true, and a pull-down passes false.
        if (isRefresh){
            showLoading();
        }
        if (AppState.currentUser.isLoggedIn()) {
            tvLogout.setVisibility(View.VISIBLE);
            // Both requests answer through onSuccess or onError, and each reply type updates its
            // own views.
            presenter.load();
            presenter.refresh();
        } else {
            tvLogout.setVisibility(View.GONE);
            showUserInfo(null);
            showOrderCounts(null);
            // No request is sent while logged out, so the refresh indicator and the dialog are
            // ended here directly.
            finishRefreshing();
        }
    }

    public void handleResponse(int type, BaseBean result) {
        switch (type) {
            // order counts
            case 108001:
                if (result instanceof OrderCountBean) {
                    showOrderCounts((OrderCountBean) result);
                }
                break;

            // user tab info
            case 108002:
                if (result instanceof MyTabBean) {
                    // Kept for the click handlers: the head tap reads its kennel id.
                    tabBean = (MyTabBean) result;
                    showUserInfo(tabBean);

                    presenter.saveMyInfo(tabBean, false);
                }

                break;
        }

        // Runs after every reply, whether or not its type matched a case.
        finishRefreshing();
    }

    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        dismissLoading();
    }

    public void handleError(int type, NetworkException error) {
        finishRefreshing();

        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    private void showOrderCounts(@Nullable OrderCountBean bean) {
        // All badges are hidden first, so a null bean or a zero count leaves a badge hidden.
        // Example: w_receive 3 with w_evaluate 0 shows "3" on the to-be-received badge and leaves
        // the to-be-evaluated badge hidden.
        tvOrderTobereceivedCount.setVisibility(View.GONE);
        tvOrderTobeevaluatedCount.setVisibility(View.GONE);
        tvOrderCompletedCount.setVisibility(View.GONE);

        if (bean != null) {
            if (bean.getW_receive() > 0) {
                tvOrderTobereceivedCount.setVisibility(View.VISIBLE);
                tvOrderTobereceivedCount.setText(bean.getW_receive() + "");
            }
            if (bean.getW_evaluate() > 0) {
                tvOrderTobeevaluatedCount.setVisibility(View.VISIBLE);
                tvOrderTobeevaluatedCount.setText(bean.getW_evaluate() + "");
            }
            if (bean.getComplete() > 0) {
                tvOrderCompletedCount.setVisibility(View.VISIBLE);
                tvOrderCompletedCount.setText(bean.getComplete() + "");
            }
        }
    }

    private void showUserInfo(MyTabBean bean) {

        if (bean != null) {
            tvNickname.setText(bean.getNickname());

            ImageLoadUtil.loadAvatar120(bean.getAvatar(), ivHead);

            tvLikeCount.setText(bean.getLike() + "");
            tvFollowKennelCount.setText(bean.getSubscribeKennel() + "");
            tvCollectCount.setText(bean.getStore() + "");

            // Only an isPoster value of 1 shows the logistics row; INVISIBLE keeps the row's
            // layout space.
            if (bean.getIsPoster() == 1) {
                rlMyPublishLogistics.setVisibility(View.VISIBLE);
            } else {
                rlMyPublishLogistics.setVisibility(View.INVISIBLE);
            }

        } else {
            // A null bean means logged out: the nickname shows the login prompt, the avatar falls
            // back to the default head for an empty image path, and the counters read 0.
            tvNickname.setText(getString(R.string.my_login_register));

            ImageLoadUtil.loadImageThumbnail("", R.drawable.svg_user_head_normal, R.drawable.svg_user_head_normal, ivHead);

            tvLikeCount.setText("0");
            tvFollowKennelCount.setText("0");
            tvCollectCount.setText("0");
            rlMyPublishLogistics.setVisibility(View.INVISIBLE);

        }
    }

    @OnClick({R.id.rl_head, R.id.rl_order_title, R.id.rl_order_tobereceived, R.id.rl_order_tobevaluated,
            R.id.rl_order_completed, R.id.rl_account_settings, R.id.rl_service_center,
            R.id.tv_logout, R.id.rl_my_follow, R.id.rl_my_like, R.id.rl_my_collect,
            R.id.rl_my_publish_logistics})
    public void click(View view) {
        // Taps for which isFastClick returns true are ignored.
        if (!PetUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.rl_head:

                    // When checkLogin is false the tap ends here. Otherwise a positive kennel id
                    // opens the kennel page, and anything else, including no info loaded yet,
                    // opens the user's own page.
                    if (AppState.currentUser.checkLogin()) {
                        if (tabBean != null && tabBean.getKennelId() > 0) {
                            AppRouter.openKennelDetails(tabBean.getKennelId());
                        } else {
                            AppRouter.openUserDetails(AppState.currentUser.getUserId());
                        }
                    } else {
                        return;
                    }
                    break;

                case R.id.rl_account_settings:
                    AppRouter.openAccountSettings();
                    break;

                case R.id.rl_service_center:
                    AppRouter.openWebPage(ApiPaths.csrPageUrl);
                    break;

                case R.id.tv_logout:
                    // The views are reset here without a new request, and then the IM session is
                    // logged out as well.
                    if (AppState.currentUser.checkLogin()) {
                        AppState.currentUser.logout();

                        tvLogout.setVisibility(View.GONE);
                        showUserInfo(null);
                        showOrderCounts(null);

                        // im退出登录
                        ImLoginManager.logout(null);
                    }

                    break;

                // Each order row opens the mall order screen with its own status value, and only
                // after checkLogin passes.
                case R.id.rl_order_title:
                    if (AppState.currentUser.checkLogin()) {
                        AppRouter.openMallOrder(-1);
                    }
                    break;

                case R.id.rl_order_tobereceived:
                    if (AppState.currentUser.checkLogin()) {
                        AppRouter.openMallOrder(1);
                    }
                    break;

                case R.id.rl_order_tobevaluated:
                    if (AppState.currentUser.checkLogin()) {
                        AppRouter.openMallOrder(4);
                    }
                    break;

                case R.id.rl_order_completed:
                    if (AppState.currentUser.checkLogin()) {
                        AppRouter.openMallOrder(5);
                    }
                    break;

                case R.id.rl_my_follow:
                    AppState.currentUser.checkLogin();
                    break;

                case R.id.rl_my_publish_logistics:
                    if (AppState.currentUser.checkLogin() && tabBean != null) {
                        tabBean.getIsPoster();
                    }

                    break;
            }
        }

    }

    /**
     * After a login the whole tab reloads with the loading dialog.
     */
    @Subscribe
    public void onUserEvent(LoginEvent result) {
        // 登录成功
        refreshData(true);
    }

    /**
     * Changed user info reloads the tab in the same way as a login.
     */
    @Subscribe
    public void onUserUpdataInfoEvent(UserInfoUpdateEvent result) {
        //刷新我的界面的用户信息
        refreshData(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
