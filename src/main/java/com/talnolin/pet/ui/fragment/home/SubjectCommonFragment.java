/*
 * Shows a paged list of subjects for one channel inside a pull-to-refresh RecyclerView, keeping
 * every loaded page in one shared list that the adapter draws. The channel comes from the fragment
 * tag, or from the "channel" argument when the tag is not a built-in channel. The "pettao" channel
 * loads through the subject presenter with a keyword, a filter map and a tag. Every other channel
 * loads pages through the list presenter with a next-page key and a filter type. Results and
 * errors come back through onDataLoaded and onDataError, which append rows, store the next key,
 * switch the empty or error view and end the refresh. EventBus events and a login listener trigger
 * reloads or redraws, and video playback is handled when scrolling stops and when the tab changes.
 */
package com.talnolin.pet.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.a.k;

import com.talnolin.pet.R;
import com.talnolin.pet.app.RefreshListener;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.event.FocusOrLikeEvent;
import com.talnolin.pet.event.FocusUpdateEvent;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.event.TabChangeEvent;
import com.talnolin.pet.event.UserEvent;
import com.talnolin.pet.mvp.contract.FeedContract2;
import com.talnolin.pet.mvp.contract.ListContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.presenter.ChannelListPresenterImpl;
import com.talnolin.pet.mvp.presenter.DynamicListPresenter;
import com.talnolin.pet.mvp.presenter.PetPresenter;
import com.talnolin.pet.mvp.network.exception.ApiError;
import com.talnolin.pet.ui.adapter.SubjectAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.SpUtils;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.video.JiaoziVideo;
import com.talnolin.pet.video.VideoPlayerManager;
import com.talnolin.pet.video.VideoScrollHandler;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as a ScrollableLayout2 child by handing back the subject list as its scrollable view.
 */
public class SubjectCommonFragment extends BaseFragment implements PetContract.SubjectContractView, ListContract.ListView,
        FeedContract2.Callback, ScrollableLayout2.ScrollableChild {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_Subject)
    EmptyRecyclerView rvSubject;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    private SubjectAdapter adapter;

    private ListContract.ListPresenter listPresenter;
    private FeedContract2.FollowPresenter followPresenter;
    private PetContract.SubjectContractPresenter subjectPresenter;

    private String channel;
    /**
     * Sent with every non-pettao page request; setFilterType replaces it and reloads from the
     * first page.
     */
    private int filterType = 0;
    private VideoScrollHandler videoScrollHandler = VideoPlayerManager.getInstance();

    /**
     * An empty string asks for the first page. Each SubjectBean result overwrites it with
     * getNext(), and any clearing reload resets it to "".
     */
    private String nextPageKey = "";
    private String searchKeyword = "";
    /**
     * Used only by the pettao request. setFilter stores the caller's map reference itself.
     */
    private Map<String, Integer> filters = new HashMap<>();
    private String subjectTag = "";
    /**
     * Given to the SubjectAdapter at creation and afterwards only cleared or appended to, never
     * reassigned, so the adapter keeps the list it was given.
     */
    private List<SubjectBean.DataBean> subjects = new ArrayList<>();
    /**
     * Set before reloads caused by filters, login, user or publish events. handleSubjectResult
     * consumes it once, after the new rows are added, and then clears it.
     */
    private boolean needsScrollToTop;

    @Override
    public void onDataLoaded(int loadType, Object data) {
        // The presenter's payload is cast to BaseBean here; handleSubjectResult then acts only on
        // SubjectBean instances.
        handleSubjectResult(loadType, (BaseBean) data);
    }

    @Override
    public void onDataError(int loadType, Object cause) {
        handleError(loadType, (ApiError) cause);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getListView();
    }

    /**
     * Handed to AppUtils.registerLoginListener in bindListeners. When it fires, the list is
     * reloaded from the first page with the loading overlay and the next result scrolls back to
     * the top.
     */
    private RefreshListener loginListener = new RefreshListener() {
        @Override
        public void onRefresh(Object data) {
            loadData(true, true);
            needsScrollToTop = true;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_common;
    }

    @Override
    protected void initData() {
        // Example: with tag "follow", the channel stays "follow". With a null tag and arguments
        // from newInstance("cat"), the channel becomes "cat". A custom tag with arguments but no
        // "channel" key falls back to "follow".
        channel = getTag();
        if (isCustomChannel(channel) && getArguments() != null) {
            channel = getArguments().getString("channel", "follow");
        }
        // Presenters and adapter must exist before the first loadData, because loadData notifies
        // the adapter and calls a presenter.
        initPresenters();
        initAdapter();
        refreshLayout.k(0.2f);
        loadData(true, false);
    }

    private void initAdapter() {
        rvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSubject.setEmptyView(viewNoData);
        // The adapter also receives the channel; only the "follow" channel switches it into follow
        // mode.
        adapter = new SubjectAdapter(subjects, channel);
        if (channel.equals("follow")) {
            adapter.setFollowMode(true);
        }
        rvSubject.setAdapter(adapter);
        // Keeps up to 20 off-screen rows cached instead of rebinding them on every scroll.
        rvSubject.setItemViewCacheSize(20);
        rvSubject.setDrawingCacheEnabled(true);
    }

    private void initPresenters() {
        listPresenter = new ChannelListPresenterImpl(this);
        followPresenter = new DynamicListPresenter(this);
        subjectPresenter = new PetPresenter(this);
        addPresenter(listPresenter);
        addPresenter(followPresenter);
        addPresenter(subjectPresenter);
    }

    @Override
    protected void bindListeners() {
        // Retry from the empty or error view reloads from the first page and shows the loading
        // overlay.
        viewNoData.setRetryHandler(this::retryLoad);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> onLoadMore(refreshLayout));
        rvSubject.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                //addView的时候回调
            }

            // Rows without a view with id video give a null player and skip the check.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                JiaoziVideo videoPlayer = (JiaoziVideo) view.findViewById(R.id.video);
                if (videoPlayer != null && videoPlayer.S != null && videoPlayer.S.a(cn.a.d_2.c())) {
                    if (k.c() != null) {
                        cn.a.j.a();
                    }
                }
            }
        });
        rvSubject.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so video handling runs once per scroll,
                // after it stops, not on every frame.
                if (newState == 0) {
                    videoScrollHandler.handleScroll(rvSubject, R.id.video);
                }
            }
        });
        // The cast holds because initPresenters always creates followPresenter as a
        // DynamicListPresenter.
        AppUtils.registerLoginListener(context, adapter, listPresenter, (DynamicListPresenter) followPresenter, loginListener);
        // Registered here and unregistered in onDestroy, so events reach the fragment only between
        // those two calls.
        EventBus.getDefault().register(this);
    }

    private void retryLoad() {
        loadData(true, true);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.N(true);
        // A pull-down clears the list and key and reloads page one without the overlay.
        loadData(true, false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps the rows and requests the page named by the current nextPageKey.
        loadData(false, false);
    }

    /**
     * Load types 106001 and 106002 change nothing but still finish the refresh. For any other type
     * with a SubjectBean, the page is appended. Example: with 10 rows and a page of 10 whose next
     * key is empty, the list grows to 20 and paging is marked finished. An empty page on an empty
     * list shows the empty view instead.
     */
    public void handleSubjectResult(int loadType, BaseBean data) {
        switch (loadType) {
            case 106001:
            case 106002:
                break;
            default:
                if (data instanceof SubjectBean) {
                    SubjectBean dataBean = (SubjectBean) data;
                    nextPageKey = dataBean.getNext();
                    if (TextUtils.isEmpty(nextPageKey)) {
                        refreshLayout.i();
                    }
                    subjects.addAll(dataBean.getList());
                    if (AppUtils.isEmpty(subjects)) {
                        rvSubject.showEmpty();
                        refreshLayout.i();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The scroll to the top happens only after the new rows are in place, so a
                    // filter or login reload lands on the first item.
                    if (needsScrollToTop) {
                        rvSubject.scrollToPosition(0);
                        needsScrollToTop = false;
                    }
                }
                break;
        }
        // Runs for every load type, including the ignored ones, so the refresh indicators and
        // loading overlay always stop.
        finishRefresh();
    }

    /**
     * The error view appears only when no rows are loaded. A failed load-more keeps the existing
     * rows and only shows the toast, if the error has a message.
     */
    public void handleError(int errType, ApiError error) {
        switch (errType) {
            case 106001:
            case 106002:
                break;
            default:
                if (subjects.isEmpty())rvSubject.showError();
                break;
        }
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(error.getMessage());
        }
        finishRefresh();
    }

    /**
     * With clearList set, the rows, the adapter and nextPageKey are reset, so the request fetches
     * page one. showProgress adds the loading overlay.
     */
    private void loadData(boolean clearList, boolean showProgress) {
        if (clearList) {
            subjects.clear();
            adapter.notifyDataSetChanged();
            nextPageKey = "";
        }
        if (showProgress) showLoading();
        if (channel.equals("pettao")) {
            if (subjectPresenter != null)
                subjectPresenter.loadFiltered(searchKeyword, filters, subjectTag);
        } else {
            if (subjectPresenter != null)
                listPresenter.loadPage(channel, nextPageKey, filterType);
        }
    }

    /**
     * Replaces all three pettao search inputs, then reloads from page one with the overlay and a
     * scroll to the top.
     */
    public void setFilter(String keyword, Map<String, Integer> filters, String tag) {
        needsScrollToTop = true;
        searchKeyword = keyword;
        this.filters = filters;
        subjectTag = tag;
        loadData(true, true);
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
        needsScrollToTop = true;
        loadData(true, true);
    }

    /**
     * The "channel" argument is read in initData only when the fragment's tag is not one of the
     * built-in channels.
     */
    public static SubjectCommonFragment newInstance(String channel) {
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);
        SubjectCommonFragment fragment = new SubjectCommonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * refreshLayout is checked for null because the view binding's unbind sets it to null.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.g();
            refreshLayout.h();
        }
        hideLoading();
    }

    @Subscribe
    public void onFocusOrLikeEvent(FocusOrLikeEvent event) {
        // The list presenter updates the shared subject list in place for the event's type and
        // data, then the whole list is redrawn.
        listPresenter.updateFocus(event.getType(), subjects, event.getData());
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onUserEvent(UserEvent event) {
        // The follow channel reloads from page one with the overlay and a scroll to the top. Other
        // channels only redraw, and only once the adapter exists.
        if (channel.equals("follow")) {
            needsScrollToTop = true;
            loadData(true, true);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onFocusUpdateEvent(FocusUpdateEvent event) {
        // Any channel reloads from page one without the overlay.
        loadData(true, false);
    }

    @Subscribe
    public void onPublicUpdateEvent(PublicUpdateEvent event) {
        // Only the follow channel reacts, reloading without the overlay but scrolling to the top.
        if (channel.equals("follow")) {
            needsScrollToTop = true;
            loadData(true, false);
        }
    }

    @Subscribe
    public void onTabChangeEvent(TabChangeEvent event) {
        // Switching tabs stops video playback through the shared VideoPlayerManager handler.
        videoScrollHandler.stop();
    }

    @Override
    public View getScrollableView() {
        return rvSubject;
    }

    public EmptyRecyclerView getListView() {
        return rvSubject;
    }

    // true when the tag is none of the built-in channels
    private boolean isCustomChannel(String channel) {
        return !"follow".equals(channel) && !"pettao".equals(channel)
                && !"nearby".equals(channel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindListeners.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvSubject.getLayoutManager();
        // findLastVisibleItemPosition returns -1 when nothing is visible, which fails the check
        // below.
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Example: on channel "nearby" with 30 rows and row 15 last visible, the id of subject 15
        // is stored under "LAST_TIME_IDnearby". A last visible row of 8 stores nothing.
        if (lastVisibleItemPosition > 10 && lastVisibleItemPosition < subjects.size()) {
            SpUtils.getInstance().put("LAST_TIME_ID" + channel, subjects.get(lastVisibleItemPosition).getSubjectId());
        }
    }

}
