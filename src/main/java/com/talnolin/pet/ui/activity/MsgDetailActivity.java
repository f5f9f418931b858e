/*
 * Shows the system message list that PetTabPresenter loads, with pull-to-refresh and no load-more.
 * initData shows the loading state and starts the first load. Pull-to-refresh and the empty view's
 * retry start the same load again. The presenter answers through onSuccess or onError, which cast
 * the payload and pass it to showSysMsg or onRequestError. Both of those stop the refresh header
 * first.
 */
package com.talnolin.pet.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.SysMsgBean;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.ui.adapter.SysMsgAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表(标题由 AppRouter.TITLE 传入); 下拉刷新, 没有分页
 */
@Route(path = "/activity/MsgDetailActivity")
public class MsgDetailActivity extends BaseActivity implements PetContract.PetListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    private PetTabPresenter presenter;
    private SysMsgAdapter adapter;
    private String title;
    /**
     * Given to SysMsgAdapter in initViews and afterwards only cleared and refilled in place, never
     * reassigned.
     */
    private List<SysMsgBean.Banner> messages = new ArrayList<>();

    @Override
    public void onSuccess(int tag, Object bean) {
        // The cast assumes every success payload is a SysMsgBean; showSysMsg does not use the tag.
        showSysMsg(tag, (SysMsgBean) bean);
    }

    @Override
    public void onError(int tag, Object error) {
        // The cast assumes every error payload is a NetworkException.
        onRequestError(tag, (NetworkException) error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Without extras, title stays null and the title view shows no text.
        if (extras != null) {
            title = extras.getString(AppRouter.TITLE);
        }
    }

    @Override
    protected void initViews() {
        // The loading, error and no-data states appear through viewNoData, which also gets the
        // retry handler in initListener.
        recyclerView.setEmptyView(viewNoData);
        adapter = new SysMsgAdapter(messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh stays enabled, because the whole list comes from one request with
        // no paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The refresh, retry and back listeners call this presenter, so initData must create it
        // before a refresh or retry can fire.
        presenter = new PetTabPresenter(this);
        addLifecycleCallback(presenter);
        recyclerView.showLoading();
        presenter.loadSysMsg();
    }

    @Override
    protected void initListener() {
        viewNoData.setRetryHandler(this::reload);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh does not call showLoading, so the current list stays visible
                // while the header spins.
                presenter.loadSysMsg();
            }
        });
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Retry from the error or no-data view: shows the loading state again, then sends the same
     * request as initData.
     */
    private void reload() {
        recyclerView.showLoading();
        presenter.loadSysMsg();
    }

    /**
     * A refresh replaces the whole list.
     */
    public void showSysMsg(int tag, SysMsgBean bean) {
        // Stopping the refresh here covers pull, retry and the first load alike.
        refreshLayout.finishRefresh();
        messages.clear();
        // A null bean or an empty list leaves messages empty, so checkIfEmpty can switch to the
        // no-data view.
        if (bean != null && !PetUtils.isListEmpty(bean.getList())) {
            messages.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
        recyclerView.checkIfEmpty();
    }

    public void onRequestError(int tag, NetworkException error) {
        refreshLayout.finishRefresh();
        recyclerView.showError();
        // A null or empty message gives no toast, but the error state is still shown.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }
}
