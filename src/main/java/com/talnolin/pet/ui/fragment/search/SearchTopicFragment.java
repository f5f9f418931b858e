/*
 * Shows paged topic search results for a keyword and keeps each topic's follow flag in step with
 * bus events. A keyword arrives through onResult, and loadTopics(true) clears the list and cursor
 * and asks searchPresenter for the first page. The answer comes back through onSuccess or onError,
 * which forward to handleTopicResult or handleTopicError. Those append the page and store the next
 * cursor, or show the error state, and both end by calling finishLoading. Pull-to-refresh restarts
 * from the first page, and load-more sends the saved cursor. initViews must run before any load,
 * since it creates the adapter and presenters that loadTopics uses.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.callback.StringResultCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.search.SearchBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.contract.AddressContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.ReportPresenter;
import com.talnolin.pet.ui.adapter.TopicAdapter2;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class SearchTopicFragment extends BaseFragment implements StringResultCallback, AddressContract.AddressListener, ImageContract.ImageListener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    /**
     * The last keyword passed to onResult, which is null until the first search; refresh and retry
     * reuse it.
     */
    private String keyword;
    /**
     * The cursor returned with the latest page; null or empty means no page has been loaded yet or
     * no more pages remain.
     */
    private String nextCursor;

    private ReportPresenter searchPresenter;
    /**
     * The backing list handed to the adapter; every change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<TopicBean> topics = new ArrayList<>();
    private TopicAdapter2 adapter;
    private PetDetailPresenter followPresenter;

    @Override
    public void onSuccess(int requestCode, Object object) {
        // Any object that is not a BaseBean throws ClassCastException here; a null passes the cast
        // and, for request code 109001, ends in the showEmpty branch.
        handleTopicResult(requestCode, (BaseBean) object);
    }

    @Override
    public void onError(int requestCode, Object object) {
        // The exception must be non-null, because handleTopicError reads its message.
        handleTopicError(requestCode, (NetworkException) object);
    }

    @Override
    protected void initViews() {
        initPresenters();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The empty view is attached before the adapter, so showEmpty and showError in the result
        // handlers have a view to switch to.
        recyclerView.setEmptyView(viewNoData);
        adapter = new TopicAdapter2(topics);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedActivity));
        recyclerView.setAdapter(adapter);
    }

    private void initPresenters() {
        searchPresenter = new ReportPresenter(this);
        followPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(followPresenter);
        addLifecycleCallback(searchPresenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_topic_layout;
    }

    @Override
    protected void initData() {
        // Retry from the no-data or error view restarts the search from the first page with the
        // current keyword.
        viewNoData.setRetryHandler(() -> this.reload());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over from the first page, so load-more is enabled again before
                // the reload.
                refreshLayout.setEnableLoadMore(true);
                loadTopics(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the list and sends the saved nextCursor, so the new page is
                // appended after the existing topics.
                loadTopics(false);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_focus:
                        // Rapid repeat taps are ignored.
                        if (PetUtils.isFastClick()) {
                            return;
                        }
                        // The clicked view is handed to followPresenter.onDragStart and then every
                        // row is redrawn; position is not used in this branch.
                        followPresenter.onDragStart(view);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                // The guard stops a tap from opening details when the list is empty or the entry
                // at position is null.
                if (!PetUtils.isListEmpty(topics) && topics.get(position) != null) {
                    AppRouter.openTopicDetails(topics.get(position).getTopicId());
                }
            }
        });
        // Registration is paired with the unregister in onDestroy; onFocusOrLikeEvent only
        // receives events between the two.
        EventBus.getDefault().register(this);
    }

    private void reload() {
        loadTopics(true);
    }

    public void handleTopicResult(int requestCode, BaseBean object) {
        // Only request code 109001 updates the list; any other code just ends the loading state
        // below.
        if (requestCode == 109001) {
            if (object instanceof SearchBean) {
                SearchBean data = (SearchBean) object;
                // The cursor is stored before appending so the next load-more continues after this
                // page. An empty cursor triggers refreshLayout.finishLoadMoreWithNoMoreData().
                nextCursor = data.getNext();
                if (TextUtils.isEmpty(nextCursor)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty page shows the no-data view only when no topics are loaded, and leaves
                // the list unchanged.
                if (PetUtils.isListEmpty(data.getTopicList())) {
                    if (topics.isEmpty()) {
                        recyclerView.showEmpty();
                    }
                } else {
                    topics.addAll(data.getTopicList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A result that is not a SearchBean shows the empty view even if topics are
                // already listed.
                recyclerView.showEmpty();
            }
        }
        finishLoading();
    }

    public void handleTopicError(int requestCode, NetworkException exception) {
        // The spinners stop before anything else, so a failed refresh or load-more never stays
        // stuck spinning.
        finishLoading();
        // The error view appears only when nothing is loaded, so a failed load-more keeps the
        // topics already shown.
        if (109001 == requestCode && topics.isEmpty()) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
    }

    private void finishLoading() {
        // refreshLayout is null after the binding's unbind, so this check lets a late callback
        // still dismiss the loading dialog.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    @Override
    public void onResult(String s) {
        // An empty keyword is ignored and the current results stay; unlike SearchUserFragment, the
        // same keyword again repeats the search.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        keyword = s;
        // For example, keyword "cat" clears the topics, resets the cursor, and calls
        // submitReport("cat", "topic", null).
        loadTopics(true);
        showLoading();
    }

    public void loadTopics(boolean clear) {
        // clear=true resets the cursor so the request fetches the first page, while clear=false
        // keeps nextCursor so the request continues after the last page.
        if (clear) {
            nextCursor = null;
            topics.clear();
            adapter.notifyDataSetChanged();
        }
        searchPresenter.submitReport(keyword, "topic", nextCursor);
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder likeEventHolder) {
        if (!PetUtils.isListEmpty(topics) && likeEventHolder != null && likeEventHolder.getEvent() != null) {
            // Only events whose getLikeCount is 306 change follow state; every topic whose id
            // matches the event id takes the event's getIs value.
            if (likeEventHolder.getLikeCount() == 306) {
                for (TopicBean topicBean : topics) {
                    if (topicBean.getTopicId() == likeEventHolder.getEvent().getId()) {
                        topicBean.setFollow(likeEventHolder.getEvent().getIs());
                    }
                }
            }
        }
        // The adapter is redrawn for every event, including those the checks above ignore.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
