/*
 * Shows a kennel's paged evaluations in one list and reports each page's load state, with the
 * pager position, to an optional LoadStateListener. It follows the same request and response path
 * as the feed fragment, but asks FeedPresenter for the "evaluation" part, reads getEvaluation from
 * the response and keeps EvaluationCommentBean rows. The first load starts from initView, right
 * after the adapter is attached, not from initData. No event bus or video handling is set up here.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.listener.LoadStateListener;
import com.talnolin.pet.listener.PageLoader;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.EvaluationBean;
import com.talnolin.pet.mvp.bean.EvaluationCommentBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHPFeedFlowBean;
import com.talnolin.pet.mvp.contract.DynamicContract;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ListContract;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.mvp.presenter.FeedPresenter;
import com.talnolin.pet.ui.adapter.EvaluationAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

public class KennelEvaluateDetailsFragment extends BaseScrollAbleFragment implements PageLoader, FeedContract.FeedView, ListContract.ListView, DynamicContract.Callback {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    /**
     *  数据列表
     */
    private List<EvaluationCommentBean> evaluationList = new ArrayList<>();
    private EvaluationAdapter adapter;
    /*page 下一页*/
    private String nextCursor;
    /*狗舍id */
    private int kennelId;
    /**
     * Sent as the first argument of every getKennelFeedFlow call, selecting the evaluation part of
     * the response.
     */
    private final String type = "evaluation";
    private FeedPresenter feedPresenter;
    /**
     * Optional receiver of load-state reports; while null, nothing is reported.
     */
    private LoadStateListener listener;
    /*fragment在viewPage 中的位置*/
    private int position;

    /**
     * kennelId and position are stored under the keys that readArguments reads; a missing Bundle
     * leaves both at 0.
     */
    public static KennelEvaluateDetailsFragment newInstance(int kennelId, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("kennelId", kennelId);
        bundle.putInt("position", position);
        KennelEvaluateDetailsFragment fragment = new KennelEvaluateDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kennel_details;
    }

    @Override
    protected void initData() {
        // No request is made here; the first page is requested at the end of initView.
        super.initData();
    }

    @Override
    protected void initView() {
        readArguments();
        initPresenters();
        recyclerView.setEmptyView(viewNoData);
        adapter = new EvaluationAdapter(evaluationList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Must follow the adapter setup above, because a refresh calls notifyDataSetChanged on the
        // adapter.
        loadEvaluations(true);
    }

    private void initPresenters() {
        feedPresenter = new FeedPresenter(this);
        addPresenter(feedPresenter);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            kennelId = bundle.getInt("kennelId");
        }
    }

    /**
     * Assumes success data is a BaseBean; any other object throws ClassCastException.
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        handleFeedResponse(requestCode, (BaseBean) data);
    }

    @Override
    public void onFailure(int requestCode, Object error) {
        handleError(requestCode, (ApiError) error);
    }

    @Override
    public RecyclerView getListView() {
        return getRecyclerView();
    }

    /**
     * With isRefresh false, the saved nextCursor asks for the following page; a null cursor asks
     * for the first.
     */
    public void loadEvaluations(boolean isRefresh) {
        /*是刷新清空旧数据  从0开始请求*/
        if (isRefresh) {
            nextCursor = null;
            evaluationList.clear();
            adapter.notifyDataSetChanged();
        }
        feedPresenter.getKennelFeedFlow(type, kennelId, 0, nextCursor);
    }

    @Override
    protected void initListener() {
        // Retrying always restarts from the first page.
        viewNoData.setRetryHandler(this::retry);
    }

    private void retry() {
        loadEvaluations(true);
    }

    /**
     * Only code 104004 is handled. A next of "c9" reports false and is sent by a later
     * loadEvaluations(false), while a null or empty next reports loading complete.
     */
    public void handleFeedResponse(int requestCode, BaseBean data) {
        // kennel tab data request
        if (requestCode == 104004) {
            if (data instanceof KennelHPFeedFlowBean) {
                EvaluationBean bean = ((KennelHPFeedFlowBean) data).getEvaluation();
                nextCursor = bean.getNext();
                notifyListener(TextUtils.isEmpty(nextCursor));
                // An empty page calls showEmpty only when no earlier page filled evaluationList.
                if (AppUtils.isEmpty(bean.getList())) {
                    if (evaluationList.isEmpty()) {
                        recyclerView.showEmpty();
                    }
                } else {
                    evaluationList.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A response of any other type counts as no data and ends loading.
                recyclerView.showEmpty();
                notifyListener(true);
            }
        }
    }

    /**
     * Loading is hidden on every failure. For code 104004, the error view replaces the list only
     * if nothing was loaded, and a non-empty message is always toasted.
     */
    public void handleError(int requestCode, ApiError data) {
        hideLoading();

        if (104004 == requestCode) {
            notifyListener(true);
            if (evaluationList.isEmpty()) {
                recyclerView.showError();
            }
        }
        if (!TextUtils.isEmpty(data.getErrorMsg())) {
            ToastUtils.show(data.getErrorMsg());
        }
    }

    public EmptyRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getScrollableView() {
        if (recyclerView != null) {
            return recyclerView;
        }
        return null;
    }

    @Override
    public void loadData(boolean isLoad) {
        // true refreshes from the first page; false continues from nextCursor.
        loadEvaluations(isLoad);
    }

    public void setListener(LoadStateListener listener) {
        this.listener = listener;
    }

    /**
     * loadComplete true means no further page; position identifies this fragment to the listener.
     */
    private void notifyListener(boolean loadComplete) {
        if (listener != null) {
            listener.onLoadComplete(loadComplete, position);
        }
    }
}
