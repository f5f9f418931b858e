/*
 * Shows follow-notification messages in a paged pull-to-refresh list, and lets the user change
 * follow state from a button on each row. It also keeps row states in step with LikeEventHolder
 * events posted on EventBus. loadFollows only resets the nextPage cursor and calls
 * presenter.checkPassword. Unlike the comment screen, old rows are cleared when the reply arrives,
 * by checking that the cursor is still null. The activity registers with EventBus in initData and
 * unregisters in onDestroy, so events are received only between those two calls.
 */
package com.talnolin.pet.ui.activity.msg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.msg.MsgItemBean;
import com.talnolin.pet.mvp.bean.msg.MsgListBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.SearchContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PasswordPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.ui.adapter.msg.FollowAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注消息
 */
@Route(path = "/msg/MsgFollowActivity")
public class MsgFollowActivity extends BaseActivity
        implements SearchContract.SearchListener, ImageContract.ImageListener {

    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;


    private FollowAdapter adapter;

    private PasswordPresenter presenter; //获取列表
    private PetDetailPresenter followPresenter;//关注状态修改接口
    /**
     * Paging cursor; while it is null, the next reply is treated as the first page.
     */
    private String nextPage;
    /**
     * Shared with FollowAdapter. Event handling changes rows in it directly and then notifies the
     * adapter.
     */
    private List<MsgItemBean> items = new ArrayList<>();


    @Override
    public void onSuccess(int requestCode, Object result) {
        handleResponse(requestCode, (BaseBean) result);
    }

    @Override
    public void onError(int requestCode, Object error) {
        handleError(requestCode, (NetworkException) error);
    }


    @Override
    protected void initViews() {
        recyclerView.setEmptyView(viewNoData);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

        adapter = new FollowAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(this::reload);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last page, so load-more works
                // after the refresh.
                refreshLayout.setNoMoreData(false);
                loadFollows(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadFollows(false);
            }
        });


        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that PetUtils.isFastClick reports as too quick.
                if (PetUtils.isFastClick()) return;

                MsgItemBean item = MsgFollowActivity.this.adapter.getData().get(position);

                // Rows with a positive subject id and type open through
                // AppRouter.navigateByParams, with an empty third argument. Other rows ignore
                // taps.
                if (item.getSubjectId() > 0 && item.getSubjectType() > 0) {
                    AppRouter.navigateByParams(item.getSubjectType(), item.getSubjectId(), "");
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the tv_Focus child is handled; the clicked view itself is passed to
                // followPresenter.onDragStart.
                switch (view.getId()) {
                    //关注
                    case R.id.tv_Focus:
                        followPresenter.onDragStart(view);
                        break;

                }
            }
        });


        // Paired with the unregister in onDestroy. EventBus rejects registering the same
        // subscriber twice, so initData must run only once per instance.
        EventBus.getDefault().register(this);
    }


    /**
     * 重新加载
     */
    private void reload() {
        recyclerView.showLoading();
        loadFollows(true);
    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        presenter = new PasswordPresenter(this);
        // Both presenters are created and registered as lifecycle callbacks before the first
        // request goes out.
        followPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(presenter);
        addLifecycleCallback(followPresenter);


        recyclerView.showLoading();
        loadFollows(true);
    }

    /**
     * @param isRefresh 加载列表：isRefresh=true刷新、false加载更多
     */
    private void loadFollows(boolean isRefresh) {
        // A refresh clears the cursor so the first page replaces old content when it arrives. Load
        // more keeps the last cursor.
        if (isRefresh) {
            nextPage = null;
        }

        presenter.checkPassword(nextPage);
    }

    public void handleResponse(int requestCode, BaseBean response) {

        if (requestCode == 114001) {
            if (response instanceof MsgListBean) {
                MsgListBean bean = (MsgListBean) response;


                // A response to a refresh replaces the old items.
                if (nextPage == null) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }

                // Example: after a refresh, a reply with next "p2" and five items shows five rows.
                // A load-more then sends "p2", and a reply with an empty next appends its rows and
                // disables load-more.
                nextPage = bean.getNext();
                if (TextUtils.isEmpty(nextPage)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // A null or empty page appends nothing; the empty view shows only if no items remain.
                if (PetUtils.isListEmpty(bean.getList())) {
                    if (items.isEmpty()) {
                        recyclerView.showEmpty();
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    items.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A reply of another type is shown as no data.
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        finishRefreshing();
    }

    public void handleError(int requestCode, NetworkException error) {
        finishRefreshing();
        // The error view appears only when nothing is listed; otherwise only the toast is shown.
        if (114001 == requestCode && items.isEmpty()) {
            recyclerView.showError();
        }

        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    private void finishRefreshing() {
        // The binding's unbind sets refreshLayout to null, and this check lets a late reply still
        // reach dismissLoading.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }


    //各类事件
    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder event) {
        // Events are ignored while the list is empty or the event has no payload, but the adapter
        // is redrawn in every case.
        if (!PetUtils.isListEmpty(items) && null != event && null != event.getEvent()) {
            switch (event.getLikeCount()) {
                // Codes 300 and 305 apply the same update: each row whose subject id equals the
                // event id takes the event's is value as its status. Several rows with the same
                // subject id therefore all change together.
                case 300://关注状态改变
                    for (MsgItemBean follow : items) {
                        if (follow.getSubjectId() == event.getEvent().getId()) {
                            follow.setStatus(event.getEvent().getIs());
                        }
                    }

                    break;

                case 305:
                    for (MsgItemBean follow : items) {
                        if (follow.getSubjectId() == event.getEvent().getId()) {
                            follow.setStatus(event.getEvent().getIs());
                        }
                    }
                    break;
            }

        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here stops events from reaching this destroyed activity and its adapter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_follow;
    }
}
