/*
 * Shows a kennel's paged content feed in one list and reports each page's load state, with the
 * fragment's pager position, to an optional LoadStateListener. newInstance stores the kennel id
 * and position as arguments. initView reads them, creates three presenters and attaches feedList
 * to a SubjectAdapter. initData or loadData then asks FeedPresenter for a page, and the result
 * comes back through onSuccess or onFailure, which append the page, save the next cursor, or show
 * the empty or error view. initView must run before any load, because loading uses the adapter and
 * presenter it creates. The EventBus subscription made in initListener lasts until onDestroy.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.event.FocusOrLikeEvent;
import com.talnolin.pet.listener.LoadStateListener;
import com.talnolin.pet.listener.PageLoader;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHPFeedFlowBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.contract.DynamicContract;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ListContract;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.mvp.presenter.ChannelListPresenterImpl;
import com.talnolin.pet.mvp.presenter.DynamicListPresenter;
import com.talnolin.pet.mvp.presenter.FeedPresenter;
import com.talnolin.pet.ui.adapter.SubjectAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.video.VideoPlayerManager;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KennelDetailsFragment extends BaseScrollAbleFragment implements PageLoader, FeedContract.FeedView, ListContract.ListView, DynamicContract.Callback {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    /**
     *  数据列表
     */
    private List<SubjectBean.DataBean> feedList = new ArrayList<>();
    /**
     * Built in initView over feedList, and every change to feedList is followed by
     * notifyDataSetChanged on it.
     */
    private SubjectAdapter adapter;
    /*page 下一页*/
    private String nextCursor;
    /*狗舍id */
    private int kennelId;
    /**
     * Passed to the adapter and as the first argument of every getKennelFeedFlow call, so each
     * request from this fragment names the "feed" part.
     */
    private final String type = "feed";
    private FeedPresenter feedPresenter;
    private DynamicListPresenter evaluationPresenter;
    /**
     * Typed only by its contract, but the instance is a ChannelListPresenterImpl; it also applies
     * focus and like events to feedList.
     */
    private ListContract.ListPresenter focusPresenter;
    /*fragment在viewPage 中的位置*/
    private int position;

    /**
     * The keys written here must match those in readArguments; for example, kennelId 12 at
     * position 1 gives a Bundle holding kennelId=12 and position=1.
     */
    public static KennelDetailsFragment newInstance(int kennelId, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("kennelId", kennelId);
        bundle.putInt("position", position);
        KennelDetailsFragment fragment = new KennelDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kennel_details;
    }


    @Override
    protected void initData() {
        super.initData();
        // The first load is a refresh, so it starts with a null cursor and an empty list.
        loadFeed(true);
    }

    @Override
    protected void initView() {
        // Arguments are read before the presenters exist, so kennelId is set before any request;
        // without a Bundle both ints stay 0.
        readArguments();
        initPresenters();
        recyclerView.setBackgroundResource(R.color.bg_color);
        recyclerView.setEmptyView(viewNoData);
        // The adapter gets the same list instance that loadFeed and handleFeedResponse change in
        // place; feedList is never reassigned.
        adapter = new SubjectAdapter(feedList, type);
        adapter.a(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void initPresenters() {
        feedPresenter = new FeedPresenter(this);
        evaluationPresenter = new DynamicListPresenter(this);
        focusPresenter = new ChannelListPresenterImpl(this);
        addPresenter(feedPresenter);
        addPresenter(evaluationPresenter);
        addPresenter(focusPresenter);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            kennelId = bundle.getInt("kennelId");
        }
    }

    /**
     * The cast assumes presenters report success with a BaseBean; any other object throws
     * ClassCastException here.
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        handleFeedResponse(requestCode, (BaseBean) data);
    }

    /**
     * The cast assumes failures arrive as ApiError; a null error passes the cast but fails in
     * handleError when its message is read.
     */
    @Override
    public void onFailure(int requestCode, Object error) {
        handleError(requestCode, (ApiError) error);
    }

    @Override
    public RecyclerView getListView() {
        return getRecyclerView();
    }

    /**
     * With isRefresh false, the cursor saved from the last response is sent, so the following page
     * is fetched; a null cursor, as after a refresh, asks for the first page.
     */
    public void loadFeed(boolean isRefresh) {
        /*是刷新清空旧数据  从0开始请求*/
        if (isRefresh) {
            nextCursor = null;
            feedList.clear();
            // Notifies at once so the view drops the cleared rows before the new page arrives.
            adapter.notifyDataSetChanged();
        }
        feedPresenter.getKennelFeedFlow(type, kennelId, 0, nextCursor);
    }

    @Override
    protected void initListener() {
        // Retrying always reloads from the first page and discards the rows shown.
        viewNoData.setRetryHandler(this::retry);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Any row leaving the window releases the single shared player instance, whichever
                // row it was playing in.
                VideoPlayerManager.getInstance().release();
            }
        });
        // Hands the adapter and the focus and evaluation presenters to AppUtils; apart from
        // addPresenter, this is the only use of evaluationPresenter.
        AppUtils.bindFeedAdapter(context, adapter, focusPresenter, evaluationPresenter, null);
        // Paired with unregister in onDestroy; onFocusOrLikeEvent receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    private void retry() {
        loadFeed(true);
    }

    /**
     * Only request code 104004 is handled, and other codes are ignored. The saved cursor decides
     * the completion flag: a next of "p2" reports false so more pages may follow, while null or ""
     * reports true.
     */
    public void handleFeedResponse(int requestCode, BaseBean data) {
        // kennel tab data request
        if (requestCode == 104004) {
            if (data instanceof KennelHPFeedFlowBean) {
                SubjectBean subjectBean =
                        ((KennelHPFeedFlowBean) data).getFeed();
                nextCursor = subjectBean.getNext();
                notifyListener(TextUtils.isEmpty(nextCursor));
                // An empty page leaves feedList as it is and calls showEmpty only when no earlier
                // page filled feedList.
                if (AppUtils.isEmpty(subjectBean.getList())) {
                    if (feedList.isEmpty()) {
                        recyclerView.showEmpty();
                    }
                } else {
                    feedList.addAll(subjectBean.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A response of any other type is treated as an empty result and as the end of
                // loading.
                recyclerView.showEmpty();
                notifyListener(true);
            }
        }
    }

    /**
     * Loading is hidden for every failure, but list state changes only for code 104004. The error
     * view replaces the list only when no page is shown, so a failed next page keeps the earlier
     * rows. A non-empty message is toasted whatever the code.
     */
    public void handleError(int requestCode, ApiError data) {
        hideLoading();

        if (104004 == requestCode) {
            notifyListener(true);
            if (feedList.isEmpty()) {
                recyclerView.showError();
            }
        }
        if (!TextUtils.isEmpty(data.getErrorMsg())) {
            ToastUtils.show(data.getErrorMsg());
        }
    }

    @Subscribe
    public void onFocusOrLikeEvent(FocusOrLikeEvent event) {
        // Passes the whole feedList with the event's type and status to the presenter, then
        // redraws every row, since any item may have changed.
        focusPresenter.updateFocusOrLike(event.getType(), feedList, event.getStatus());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initListener, so the bus no longer delivers events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public EmptyRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getScrollableView() {
        // Null before the views are bound or after they are cleared.
        if (recyclerView != null) {
            return recyclerView;
        }
        return null;
    }

    @Override
    public void loadData(boolean isLoad) {
        // isLoad true refreshes from the first page; false loads the page after nextCursor.
        loadFeed(isLoad);
    }

    /**
     * Optional; while null, load state is not reported.
     */
    private LoadStateListener listener;

    public void setListener(LoadStateListener listener) {
        this.listener = listener;
    }

    /**
     * loadComplete true tells the listener that no further page follows; position tells it which
     * page of the pager reported.
     */
    private void notifyListener(boolean loadComplete) {
        if (listener != null) {
            listener.onLoadComplete(loadComplete, position);
        }
    }
}
