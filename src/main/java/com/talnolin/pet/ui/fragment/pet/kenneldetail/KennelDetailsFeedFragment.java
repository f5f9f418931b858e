/*
 * Shows a kennel's posts in a two-column staggered grid, with pull-to-refresh and paged load-more.
 * initViews reads the kennel id and builds the presenters and the adapter. lazyLoad then calls
 * loadData(true), which asks SearchPresenter for the first page; each later load-more passes the
 * nextPage cursor from the previous response. Results arrive through onSuccess and onError, which
 * route to onBeanLoaded and onErrorLoaded, and both end in finishRefresh. Like taps post a
 * LikeEventHolder on EventBus, and this fragment receives it too in onFocusOrLikeEvent, because
 * initData registers it until onDestroy.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.mvp.presenter2.SubjectPresenter;
import com.talnolin.pet.ui.adapter.DynamicCataractAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KennelDetailsFeedFragment extends BaseScrollAbleFragment implements FeedContract.FeedListener, SubjectContract.SubjectListener, ImageContract.ImageListener {

    /**
     * KennelDetailsFeedFragment_ViewBinding fills these three fields from the inflated layout and
     * sets them back to null on unbind.
     */
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    private SearchPresenter feedPresenter;
    private PetDetailPresenter likePresenter;
    private DynamicCataractAdapter adapter;
    /**
     * Paging cursor taken from the last SubjectBean. Null asks for the first page, and an empty
     * value means the last page was reached.
     */
    private String nextPage;
    /**
     * Remembers whether the request in flight was a refresh, so onBeanLoaded can choose between a
     * full redraw and a ranged insert.
     */
    private boolean isRefreshing;
    private SubjectContract.SubjectView otherPresenter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter. It is cleared on refresh and grown page by page, and
     * never reassigned.
     */
    private List<SubjectBean.DataBean> subjects = new ArrayList<>();
    /**
     * Stays 0 when the fragment was created without arguments, because readArguments then skips
     * the bundle.
     */
    private int kennelId = 0;

    /**
     * Assumes every presenter result is a BaseBean; any other type throws ClassCastException at
     * this cast.
     */
    @Override
    public void onSuccess(int flag, Object t) {
        onBeanLoaded(flag, (BaseBean) t);
    }

    @Override
    public void onError(int flag, Object e) {
        onErrorLoaded(flag,(NetworkException)e);
    }

    @Override
    protected void initViews() {
        readArguments();
        initPresenters();
        initRecyclerView();
        recyclerView.showLoading();
    }

    /**
     * Relies on initViews having built the adapter and feedPresenter, because loadData uses both.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadData(true);
    }

    private void readArguments(){
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a bundle without kennelId also leaves
        // 0.
        if (args != null){
           kennelId = args.getInt("kennelId");
        }
    }

    private void initRecyclerView() {
        recyclerView.setBackgroundResource(R.color.bg_color);
        // Adds 3dp of padding on each side, converted to pixels by SmartUtil.dp2px.
        recyclerView.setPadding(SmartUtil.dp2px(3.0F), 0, SmartUtil.dp2px(3.0F), 0);
        recyclerView.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2,1);  /** 2 列，纵向瀑布流 */
        recyclerView.setEmptyView(viewNoData);
        adapter = new DynamicCataractAdapter(subjects);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the ranged inserts from load-more appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);

    }

    private void initPresenters() {
        feedPresenter = new SearchPresenter(this);
        likePresenter = new PetDetailPresenter(this);
        otherPresenter = new SubjectPresenter(this);
        addLifecycleCallback(feedPresenter);
        // The cast back to SubjectPresenter is needed because the field is typed as the
        // SubjectContract.SubjectView interface.
        addLifecycleCallback((SubjectPresenter) otherPresenter);
        addLifecycleCallback(likePresenter);
    }


    /**
     * A refresh drops the cursor and empties the list, notifying the adapter at once so old items
     * vanish before the request returns. A load-more keeps both and sends the current cursor.
     */
    private void loadData(boolean isRefresHing) {
        this.isRefreshing = isRefresHing;
        if (isRefresHing) {
            nextPage = null;
            subjects.clear();
            adapter.notifyDataSetChanged();
        }
        feedPresenter.loadSuggestionsWithKeyword(kennelId,nextPage);
    }

    /**
     * Only responses with flag 104009 that carry a SubjectBean change the list; any other flag
     * still stops the refresh and load-more indicators. Example: 20 items are shown and a
     * load-more returns 10, so startLength is 20 and notifyItemRangeInserted(20, 10) is sent.
     */
    public void onBeanLoaded(int flag, BaseBean t) {
        if (flag == 104009 && t instanceof SubjectBean) {
            SubjectBean subjectBean = (SubjectBean) t;
            nextPage = subjectBean.getNext();
            if (TextUtils.isEmpty(nextPage)) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            int startLength = subjects.size();
            subjects.addAll(subjectBean.getList());
            // An empty list after appending means the first page itself had no items, so the empty
            // view is shown and load-more is turned off.
            if (PetUtils.isListEmpty(subjects)) {
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // A refresh already cleared the list, so earlier positions no longer apply and a
                // full redraw is used.
                if (isRefreshing) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(startLength, subjects.size() - startLength);
                }
            }
        }
        finishRefresh();
    }

    @Override
    protected void initData() {
        // Retry from the error view, swipe-down refresh and load-more all end up in loadData.
        viewNoData.setRetryHandler(KennelDetailsFeedFragment.this::retry);
        refreshLayout.setOnRefreshListener(this::onRefresh); /** 刷新操作 */
        refreshLayout.setOnLoadMoreListener(this::onLoadMore); /** 加载更多 操作 */

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are dropped while PetUtils.isFastClick() returns true.
                if (PetUtils.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_like:
                        // Only a logged-in user can like. The posted event carries the item's
                        // subject id, like state and like count, and it reaches onFocusOrLikeEvent
                        // in this fragment as well as any other registered subscriber.
                        if (AppState.currentUser.checkLogin()) {
                            if (PetUtils.isListEmpty(subjects)) return;
                            if (subjects.get(position) == null || likePresenter == null) {
                                return;
                            }
                            likePresenter.onLongClick(view);
                            SubjectBean.DataBean data = subjects.get(position);
                            EventBus.getDefault().post(new LikeEventHolder(301, new LikeEventBean(data.getSubjectId(), data.getLike(),data.getLikeCount())));
                        }
                        break;
                    case R.id.rl_head:
                        if (PetUtils.isListEmpty(subjects)) return;
                        // Opens the poster's details with the item's user id and kennel id; null
                        // entries are ignored.
                        SubjectBean.DataBean data = (SubjectBean.DataBean) adapter.getData().get(position);
                        if (data != null) {
                            AppRouter.openDetailsById(data.getUserId(),data.getKennelId());
                        }
                        break;
                    case R.id.item:
                        SubjectBean.DataBean dataBean = (SubjectBean.DataBean) adapter.getData().get(position);
                        // The first media entry decides the detail screen: type "video" opens the
                        // video page, and any other type opens the regular post page.
                        if (dataBean.getMedia().get(0).getType().equals("video")){
                            AppRouter.openDynamicVideoDetails(dataBean.getSubjectId());
                        }else {
                            AppRouter.openDynamicDetails(dataBean.getSubjectId());
                        }
                        break;
                }
            }
        });
        //订阅
        EventBus.getDefault().register(this);
    }


    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    /**
     * 重试
     */
    private void retry() {
        recyclerView.showLoading();
        loadData(true);
    }

    /**
     * 刷新
     *
     * @param refreshLayout SmartRefreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data state left by an earlier last page, so load-more works again
        // after the refresh.
        refreshLayout.setNoMoreData(false);
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * Stops the indicators first. The error view appears only for flag 104009 when nothing is
     * loaded yet, so items already on screen stay visible after a failed load-more. For any flag,
     * a non-empty error message is shown as a toast.
     */
    public void onErrorLoaded(int flag, NetworkException e) {
        finishRefresh();
        if (104009 == flag){
            if (subjects.isEmpty()){
                recyclerView.showError();
            }
        }
        if (!TextUtils.isEmpty(e.getErrorMessage())) {
            ToastUtil.show(e.getErrorMessage());
        }
    }


    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder likeEventHolder) {
        // The SubjectPresenter updates the matching entries in subjects from the event, and then
        // the whole list is redrawn.
        otherPresenter.onLikeEvent(likeEventHolder.getLikeCount(),subjects,likeEventHolder.getEvent());
        adapter.notifyDataSetChanged();
    }


    /**
     * 完成刷新 状态切换
     */
    private void finishRefresh() {
        // The null check covers a response that arrives after unbind has cleared the bound views.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * Stores kennelId in the arguments bundle under the same key that readArguments reads back.
     */
    public static KennelDetailsFeedFragment newInstance(int kennelId){
        Bundle args = new Bundle();
        args.putInt("kennelId",kennelId);
        KennelDetailsFeedFragment fragment = new KennelDetailsFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
