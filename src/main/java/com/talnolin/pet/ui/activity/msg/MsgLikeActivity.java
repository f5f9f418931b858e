/*
 * Shows a paged, pull-to-refresh list of like messages and opens a message's subject when it is
 * tapped. handleIntentExtras creates the presenter and starts the first load; a refresh resets the
 * cursor and clears the list, while load-more resends the cursor taken from the last page. Results
 * come back through onSuccess and onError, which cast the payload and pass it to handleResult or
 * handleError, and both end the refresh and load-more animations. messageItems is passed to the
 * adapter and changed in place, each change followed by notifyDataSetChanged.
 */
package com.talnolin.pet.ui.activity.msg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.msg.MsgItemBean;
import com.talnolin.pet.mvp.bean.msg.MsgListBean;
import com.talnolin.pet.mvp.contract.SearchContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PasswordPresenter;
import com.talnolin.pet.ui.adapter.msg.LikeAdapter;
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

@Route(path = "/msg/MsgLikeActivity")
public class MsgLikeActivity extends BaseActivity implements SearchContract.SearchListener {

    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    private PasswordPresenter presenter;
    private LikeAdapter adapter;
    /**
     * Null asks for the first page; it is then set from each page's getNext, and an empty value
     * marks the last page.
     */
    private String nextCursor;
    private List<MsgItemBean> messageItems = new ArrayList<>();

    @Override
    public void onSuccess(int event, Object data) {
        // The cast assumes every success payload is a BaseBean; any other type throws
        // ClassCastException here.
        handleResult(event, (BaseBean) data);
    }

    @Override
    public void onError(int event, Object data) {
        handleError(event, (NetworkException) data);
    }

    @Override
    protected void initViews() {
        // initData uses the adapter created here, so this method must run before initData.
        recyclerView.setEmptyView(viewNoData);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter = new LikeAdapter(messageItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(() -> retryLoad());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears the no-more-data state left by reaching the last page, so load-more works
                // again after a refresh.
                refreshlayout.setNoMoreData(false);
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that PetUtils.isFastClick flags are ignored, so a double tap opens the
                // subject at most once.
                if (PetUtils.isFastClick())
                    return;
                MsgItemBean msgItemBean = MsgLikeActivity.this.adapter.getData().get(position);
                // Navigation happens only when both subject id and type are positive; a tap on any
                // other item does nothing.
                if (msgItemBean.getSubjectId() > 0 && msgItemBean.getSubjectType() > 0) {
                    AppRouter.navigateByParams(msgItemBean.getSubjectType(), msgItemBean.getSubjectId(), "");
                }
            }
        });

    }

    private void retryLoad() {
        recyclerView.showLoading();
        loadData(true);
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // loadData calls this presenter, so it must exist before the first load below or any
        // refresh.
        presenter = new PasswordPresenter(this);
        addLifecycleCallback(presenter);
        recyclerView.showLoading();
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // Clearing cursor and list before the request makes the next page replace the list
            // instead of appending to it.
            nextCursor = null;
            messageItems.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.changePassword(nextCursor);
    }

    public void handleResult(int event, BaseBean data) {
        // Only event 114002 is handled; any other event just ends the refresh animations below.
        if (event == 114002) {
            if (data instanceof MsgListBean) {

                MsgListBean msgListBean = (MsgListBean) data;
                nextCursor = msgListBean.getNext();
                // A page whose next cursor is null or empty is the last one, so load-more is
                // turned off even if that page has items.
                if (TextUtils.isEmpty(nextCursor)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty or missing page shows the empty view only when no items are loaded, and
                // leaves items already loaded untouched.
                if (PetUtils.isListEmpty(msgListBean.getList())) {
                    if (messageItems.isEmpty()) {
                        recyclerView.showEmpty();
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    messageItems.addAll(msgListBean.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A payload that is not a MsgListBean is treated like an empty page.
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Runs for every event, so the refresh and load-more spinners always stop.
        finishRefresh();
    }

    public void handleError(int event, NetworkException error) {

        finishRefresh();
        // The error view replaces the list only when nothing is loaded; a failed load-more keeps
        // the items already shown.
        if (114002 == event && messageItems.isEmpty()) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }


    private void finishRefresh() {
        // The binding nulls refreshLayout on unbind, so a late network callback must not touch it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_like;
    }


}
