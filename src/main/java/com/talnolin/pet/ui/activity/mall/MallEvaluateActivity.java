/*
 * Lists all evaluation comments for one target id, loaded page by page with pull-to-refresh and
 * load-more. ARouter fills targetId in initViews, and handleIntentExtras then creates the
 * presenter and starts the first load. Each request passes the nextPage cursor. Replies return
 * through onSuccess or onError, which feed request code 101003 results into the shared comments
 * list and switch the list between loading, empty and error states. loadComments needs both the
 * adapter and the presenter, so it can run only after initViews and handleIntentExtras have set
 * them.
 */
package com.talnolin.pet.ui.activity.mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.EvaluationBean;
import com.talnolin.pet.mvp.bean.EvaluationCommentBean;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FollowPresenter;
import com.talnolin.pet.ui.adapter.EvaluationAdapter;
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

/**
 * 全部评价
 */
@Route(path = "/mall/MallEvaluateActivity")
public class MallEvaluateActivity extends BaseActivity implements PetListContract.PetListListener{

    /**
     * Filled by MallEvaluateActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    /**
     * The value 1 remains only when the intent has no "id" extra, because the injector uses the
     * current value as the getIntExtra default.
     */
    @Autowired(name = "id")
    int targetId = 1;

    /**
     * Comments accumulated across pages; this list is handed to the adapter, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<EvaluationCommentBean> comments = new ArrayList<>();
    private FollowPresenter presenter;
    private EvaluationAdapter adapter;
    /**
     * Paging cursor from the last reply: null requests the first page, and an empty or null value
     * in a reply means no further pages.
     */
    private String nextPage;

    @Override
    public void onSuccess(int requestCode, Object response) {
        // The response must be a BaseBean, or the cast throws ClassCastException.
        handleEvaluation(requestCode, (BaseBean)response);
    }

    @Override
    public void onError(int requestCode, Object error) {
        handleError(requestCode, (NetworkException) error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_layout;
    }

    @Override
    protected void initViews() {
        // Must run before any load reads targetId; it fills the field from the intent extra "id".
        ARouter.getInstance().inject(this);
        mCommonTitleView.setTitleText(activity.getString(R.string.all_comments));
        recyclerView.setEmptyView(viewNoData);
        adapter = new EvaluationAdapter(comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The no-data view's retry button reloads from the first page.
        viewNoData.setRetryHandler(this::retryLoad);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by finishLoadMoreWithNoMoreData, so load-more
                // works again after a refresh.
                refreshLayout.setNoMoreData(false);
                loadComments(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps nextPage, so the request fetches the page after the last one received.
                loadComments(false);
            }
        });

        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void retryLoad(){
        // Shows the list's loading state before refetching, replacing a visible error or empty
        // state.
        recyclerView.showLoading();
        loadComments(true);
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // The presenter is registered for lifecycle callbacks before the first request is sent.
        presenter = new FollowPresenter(this);
        addLifecycleCallback(presenter);
        recyclerView.showLoading();
        loadComments(true);
    }

    /**
     * A refresh resets the cursor and empties the list, so the reply starts a fresh list;
     * otherwise the reply is appended. For example, a refresh sends (targetId, null); if that
     * reply's next is token T, load-more sends (targetId, T) and adds its items after the first
     * page.
     */
    public void loadComments(boolean isRefresh){
        if(isRefresh){
            nextPage = null;
            comments.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.followWithReason(targetId, nextPage);
    }

    /**
     * Only request code 101003 is processed, but the refresh and load-more indicators are stopped
     * for any code.
     */
    public void handleEvaluation(int requestCode, BaseBean response){
        if(requestCode == 101003) {
            if(response instanceof EvaluationBean){
                EvaluationBean evaluation = (EvaluationBean) response;
                nextPage = evaluation.getNext();
                // An empty next token switches the footer to its no-more-data state.
                if (TextUtils.isEmpty(nextPage)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty page shows the empty state only when nothing was loaded before, so an
                // empty last page keeps earlier comments visible.
                if (PetUtils.isListEmpty(evaluation.getList())) {
                    if (comments.isEmpty()) {
                        recyclerView.showEmpty();
                    }
                } else {
                    comments.addAll(evaluation.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A reply of another type for this request code shows the empty state.
                recyclerView.showEmpty();
            }
        }
        finishRefreshing();
    }

    /**
     * The error state replaces the list only when no comments are shown, so a failed load-more
     * keeps existing items. Any non-empty error message is also toasted.
     */
    public void handleError(int requestCode, NetworkException exception){
        finishRefreshing();
        if(101003 == requestCode && comments.isEmpty()){
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
    }

    private void finishRefreshing() {
        // refreshLayout is null once the binding's unbind has run, and this check skips the
        // indicator calls in that case.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }
}
