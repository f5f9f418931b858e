/*
 * Shows the fan list of the user whose id arrives through ARouter. Pages are requested by passing
 * userId and the page marker next to followPresenter.setTag. Results come back through onSuccess
 * or onError and are appended to the follows list, which is shared with the adapter. A refresh
 * clears the list and starts again from a null marker. Tapping the focus button posts a
 * LikeEventHolder with count 300 and adjusts the row's fans count. The activity also receives such
 * events itself and writes their follow state onto matching rows.
 */
package com.talnolin.pet.ui.activity.user;

import android.os.Bundle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.user.FollowBean;
import com.talnolin.pet.mvp.bean.user.FollowListBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.ui.adapter.UserFollowAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 粉丝列表界面
 */
@Route(path = "/user/FansActivity")
public class FansActivity extends BaseActivity implements PetContract.PetListener, ImageContract.ImageListener {

    @BindView(R.id.title) CommonTitleView mCommonTitleView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data) NoDataOrErrorView viewNoData;

    /**
     * Filled by ARouter.inject in initViews, so any code reading it has to run after that. It
     * chooses the title and is sent with every page request.
     */
    @Autowired(name = "userId") int userId;

    private UserFollowAdapter adapter;
    private PetTabPresenter followPresenter;//获取粉丝列表
    private PetDetailPresenter focusPresenter;//宠物关注和取消关注
    //粉丝集合
    private List<FollowBean> follows = new ArrayList<FollowBean>();
    /**
     * Null asks for the first page. After each result it holds the marker the server returned, and
     * an empty value means there are no further pages.
     */
    private String next;//下页翻页标识
    /**
     * Records whether the pending request was a refresh, so the result handler knows whether to
     * redraw everything or insert a range.
     */
    private boolean refreshing;//是否是刷新操作

    @Override
    public void onSuccess(int requestCode, Object data) {
        // The listener hands over Object, so the cast assumes every success payload is a BaseBean.
        handleFollowResult(requestCode, (BaseBean) data);
    }

    @Override
    public void onError(int requestCode, Object data) {
        handleError(requestCode, (NetworkException) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_fans;
    }

    @Override
    protected void initViews() {
        // This has to happen before handleIntentExtras compares userId with the current user and
        // starts loading.
        ARouter.getInstance().inject(this);//接受传参

        recyclerView.setEmptyView(viewNoData);
        // The adapter is built on the same list instance, so every add or clear of follows must be
        // followed by a notify call.
        adapter = new UserFollowAdapter(follows);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        String end = getResources().getString(R.string.fans_list);
        // When the listed user is the signed-in user, the fans_list format string gets the "my"
        // text; otherwise it gets the "his" text.
        if (userId == AppState.currentUser.getUserId()){
            mCommonTitleView.setTitleText(String.format(end,getResources().getString(R.string.my)));// 我的粉丝
        }else{
            mCommonTitleView.setTitleText(String.format(end,getResources().getString(R.string.his)));// TA的粉丝
        }
        followPresenter = new PetTabPresenter(this);
        focusPresenter = new PetDetailPresenter(this);
        // Registering both presenters as lifecycle callbacks ties them to this activity's
        // lifecycle.
        addLifecycleCallback(this.followPresenter);
        addLifecycleCallback(this.focusPresenter);

        // Shows the loading state until the first page or an error arrives; loadFollows needs the
        // adapter from initViews and the presenter created above.
        recyclerView.showLoading();
        loadFollows(true);
    }

    @Override
    protected void initData() {
        //返回按钮
        mCommonTitleView.setOnBackClickListener(v -> finish());
        //无数据
        viewNoData.setRetryHandler(() -> reloadData());

        refreshLayout.setOnRefreshListener((OnRefreshListener) refershLayout -> {
            // A page with no marker calls finishLoadMoreWithNoMoreData, so pulling to refresh
            // turns load-more back on before starting from the first page.
            refershLayout.setEnableLoadMore(true);
            loadFollows(true);
        });

        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refershLayout -> loadFollows(false));

        // 关注和取消关注
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override//关注或取消关注 点击
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (view.getId() == R.id.tv_focus) {
                    if(PetUtils.isFastClick()){
                        return;
                    }
                    // Stops if the list is empty or the row is null. The position itself is not
                    // range-checked.
                    if (PetUtils.isListEmpty(follows)||follows.get(position) == null) {
                        return;
                    }

                    FollowBean bean = follows.get(position);
                    // The onDragStart call receives the tapped view.
                    focusPresenter.onDragStart(view);

                    // Posts count 300 with the row's current follow value. onFocusOrLikeEvent
                    // below filters on that same 300.
                    EventBus.getDefault().post(new LikeEventHolder(300,
                            new LikeEventBean(follows.get(position).getUserId(), follows.get(position).getFollow(), 0)));

                    int originFollow = bean.getFollow();

                    // A follow value of 0 or 2 gives count 1, which lowers the fans count by one.
                    // Any other value gives -1, which raises it by one. For example, fans 10 with
                    // follow 0 becomes 9.
                    int count = (originFollow == 0 || originFollow == 2) ? 1 : -1;
                    bean.setFansCount(bean.getFansCount() - count);
                    baseAdapter.notifyDataSetChanged();
                }
            }

            //item  点击进入首页
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (PetUtils.isFastClick()){
                    return;
                }
                if (PetUtils.isListEmpty(follows)||follows.get(position) == null){
                    return;
                }
                // Opens details using both the row's user id and kennel id.
                AppRouter.openDetailsById(follows.get(position).getUserId(),follows.get(position).getKennelId());
            }
        });

        //注册事件
        EventBus.getDefault().register(this);

    }

    /**
     * Called by the no-data or error view's retry handler. It shows loading again and reloads from
     * the first page.
     */
    private void reloadData() {
        recyclerView.showLoading();
        loadFollows(true);
    }

    public void loadFollows(boolean refresh) {
        this.refreshing = refresh;
        // A refresh drops the marker and the old rows, and notifies the adapter at once, so the
        // list never shows stale items next to the new page.
        if (refresh) {
            next = null;
            follows.clear();
            adapter.notifyDataSetChanged();
        }
        followPresenter.setTag(userId, next);
    }

    public void handleFollowResult(int requestCode, BaseBean result) {
        // Only list results with request code 108015 are applied; any other success only ends the
        // refresh and loading indicators.
        if (requestCode == 108015 && result instanceof FollowListBean) {
            FollowListBean listBean = (FollowListBean) result;
            next = listBean.getNext();
            if (TextUtils.isEmpty(next)) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // With 20 rows already present and a 10-item page, start is 20, so
            // notifyItemRangeInserted(20, 10) is called. A refresh started from an empty list, so
            // it redraws everything instead.
            int start = follows.size();
            follows.addAll(listBean.getList());
            // When there are still no rows after appending, the empty view replaces the list and
            // load-more is closed.
            if (PetUtils.isListEmpty(follows)) {
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else{
                if(refreshing){
                    adapter.notifyDataSetChanged();
                }else{
                    adapter.notifyItemRangeInserted(start, follows.size() - start);
                }
            }
        }
        finishRefresh();
    }


    public void handleError(int requestCode, NetworkException error) {
        // Error handling stops the indicators first. Only a failed list request switches the list
        // to its error view, while any non-empty error message is toasted.
        finishRefresh();
        if (108015 == requestCode) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }


    private void finishRefresh() {
        //结束刷新
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        this.dismissLoading();
    }

    //关注取消关注
    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder eventHolder) {
        // Only events carrying count 300 with a non-null payload update rows. Every row whose user
        // id matches takes the event's follow value.
        if (!PetUtils.isListEmpty(follows) && eventHolder != null && eventHolder.getEvent() != null
                && eventHolder.getLikeCount() == 300){
            for (FollowBean bean : follows) {
                if (bean.getUserId() == eventHolder.getEvent().getId()) {
                    bean.setFollow(eventHolder.getEvent().getIs());
                }
            }
        }
        // The adapter is notified for every event, including ones that changed no row.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus after the activity is destroyed, so events stop reaching it.
        EventBus.getDefault().unregister(this);
    }


}
