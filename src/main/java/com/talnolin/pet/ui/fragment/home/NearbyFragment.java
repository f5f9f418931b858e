/*
 * Shows the nearby feed: a two-column staggered grid of subjects, topped by a header row of
 * kennels that scrolls sideways. loadData starts requests on three presenters. Each presenter
 * reports back through onSuccess or onError with a numeric id, and handleBeanResponse or
 * handleErrorResponse routes the result by that id. Paging uses the nextPage cursor, and
 * isRefreshing decides between a full redraw and a range insert. EventBus events keep like and
 * follow state in step: the like button posts one event and receives it back here. Login events
 * and the parent's onRefresh trigger a reload.
 */
package com.talnolin.pet.ui.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseMainRefreshFragment;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.LoginEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.kennel.KennelListBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.mvp.presenter2.SubjectPresenter;
import com.talnolin.pet.ui.adapter.DynamicCataractAdapter;
import com.talnolin.pet.ui.adapter.KennelCityAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 附近
 */
public class NearbyFragment extends BaseMainRefreshFragment implements FeedContract.FeedListener, SubjectContract.SubjectListener, ImageContract.ImageListener {


    @BindView(R.id.recyclerView)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    /**
     * Header views, looked up by hand in initHeaderView because they live in a separately inflated
     * layout.
     */
    RelativeLayout menuTop;
    EmptyRecyclerView kennelCityRecyclerView;

    /**
     * Set by each loadData call. When a subject page arrives, it chooses notifyDataSetChanged
     * (refresh) or a ranged insert (load more).
     */
    private boolean isRefreshing;
    /**
     * Paging cursor taken from the last subject response. It is reset to empty on refresh and
     * passed to kennelPresenter.shareSubject.
     */
    private String nextPage = "";
    private SearchPresenter subjectPresenter;
    private PetDetailPresenter likeFocusPresenter;
    /**
     * Backing list handed to subjectAdapter; it is cleared and appended in place, never replaced.
     */
    private List<SubjectBean.DataBean> subjects = new ArrayList<>();
    private DynamicCataractAdapter subjectAdapter;

    private SubjectPresenter kennelPresenter;
    /**
     * Unlike subjects, this reference is replaced by each kennel response, and the click handlers
     * index into the current list.
     */
    private List<KennelBean> kennels = new ArrayList<>();
    private KennelCityAdapter kennelCityAdapter;
    private View headerView;

    @Override
    public void onSuccess(int id, Object result) {
        // All three presenters share this callback; the cast assumes every success payload is a
        // BaseBean.
        handleBeanResponse(id, (BaseBean) result);
    }

    @Override
    public void onError(int id, Object result) {
        handleErrorResponse(id, (NetworkException) result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initViews() {
        subjectPresenter = new SearchPresenter(this);
        likeFocusPresenter = new PetDetailPresenter(this);
        kennelPresenter = new SubjectPresenter(this);
        addLifecycleCallback(subjectPresenter);
        addLifecycleCallback(likeFocusPresenter);
        addLifecycleCallback(kennelPresenter);
        initRecyclerView();
        // The first load clears the lists and shows the loading state.
        loadData(true, true);
    }


    private void initRecyclerView() {
        mRecyclerView.setPadding(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(3f), 0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(3f), 0);
        mRecyclerView.setEmptyView(viewNoData);
        subjectAdapter = new DynamicCataractAdapter(subjects);
        mRecyclerView.setAdapter(subjectAdapter);
        mRecyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(null);
        // A larger view cache plus the null item animator above: appended pages are added without
        // change animations.
        mRecyclerView.setItemViewCacheSize(30);
        mRecyclerView.setDrawingCacheEnabled(true);
        initHeaderView();
        // The header takes adapter position 0, so subject indexes are offset by
        // getHeaderLayoutCount when items are inserted.
        subjectAdapter.setHeaderView(headerView);
    }

    private void initHeaderView() {
        // Inflated with no parent, so the header gets its layout params from the adapter once
        // attached.
        headerView = LayoutInflater.from(attachedActivity).inflate(R.layout.item_home_city_kennel_top_layout, null, false);
        kennelCityRecyclerView = headerView.findViewById(R.id.kennel_city_recyclerView);
        menuTop = headerView.findViewById(R.id.menu_top);
        kennelCityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        kennelCityAdapter = new KennelCityAdapter();
        kennelCityRecyclerView.setAdapter(kennelCityAdapter);
    }

    @Override
    protected void initData() {
        // Retry from the empty/error view reloads from scratch with the loading state.
        viewNoData.setRetryHandler(this::reloadData);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);
        subjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!PetUtils.isFastClick()) {
                    switch (view.getId()) {
                        case R.id.item:
                            SubjectBean.DataBean subjectBean = (SubjectBean.DataBean) adapter.getData().get(position);
                            // Uses only the first media item's type and assumes at least one is
                            // present. "video" opens the video detail screen; anything else opens
                            // the plain one.
                            if (!subjectBean.getMedia().get(0).getType().equals("video"))
                                AppRouter.openDynamicDetails(subjectBean.getSubjectId());
                            else AppRouter.openDynamicVideoDetails(subjectBean.getSubjectId());
                            break;
                        case R.id.rl_head:
                            if (!PetUtils.isListEmpty(subjects)) {
                                final SubjectBean.DataBean bean = (SubjectBean.DataBean) adapter.getData().get(position);
                                if (bean != null) {
                                    AppRouter.openDetailsById(bean.getUserId(), bean.getKennelId());
                                }
                            }
                            break;
                        case R.id.tv_like:
                            // checkLogin gates the like action; when it returns false, nothing
                            // further runs.
                            if (!AppState.currentUser.checkLogin()) return;
                            if (PetUtils.isListEmpty(subjects) || subjects.get(position) == null) return;
                            if (likeFocusPresenter != null) {
                                likeFocusPresenter.onLongClick(view);
                                SubjectBean.DataBean dataBean = subjects.get(position);
                                // This fragment is subscribed to LikeEventHolder itself, so
                                // onFocusOrLikeEvent also handles this post. Code 301 is what goes
                                // out here.
                                EventBus.getDefault().post(
                                        new LikeEventHolder(301, new LikeEventBean(dataBean.getSubjectId(), dataBean.getLike(), dataBean.getLikeCount()))
                                );
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        kennelCityRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (!PetUtils.isFastClick()) {
                    // Bounds and null checks use the kennels list currently held, which the last
                    // 104002 response set.
                    if (!PetUtils.isListEmpty(kennels) && kennels.get(i) != null)
                        AppRouter.openKennelDetails(kennels.get(i).getKennelId());
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.tv_focus) {
                    if (!AppState.currentUser.checkLogin()) return;
                    if (PetUtils.isFastClick()) return;
                    if (PetUtils.isListEmpty(kennels) || kennels.get(i) == null) return;
                    // Only the tv_focus child reacts. Login is checked before the fast-click
                    // guard.
                    likeFocusPresenter.onDragEnd(view);
                }
            }
        });
        // onHeaderClick is static because it only uses the fast-click guard and AppRouter.
        menuTop.setOnClickListener(NearbyFragment::onHeaderClick);
        EventBus.getDefault().register(this);
    }

    private void reloadData() {
        loadData(true, true);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // Re-enables load more, which finishLoadMoreWithNoMoreData may have turned off.
        refreshLayout.setEnableLoadMore(true);
        loadData(true, false);
    }

    private void onLoadMoreRequested(RefreshLayout refreshLayout) {
        loadData(false, false);
    }

    private static void onHeaderClick(View view) {
        if (!PetUtils.isFastClick()) AppRouter.openKennelCity();
    }

    /**
     * isRefresh clears both lists, resets the cursor and footer, and calls
     * subjectPresenter.refresh. isSetProgressView shows the full-list loading state. Every call
     * then asks kennelPresenter for the page at nextPage.
     */
    private void loadData(boolean isRefresh, boolean isSetProgressView) {
        isRefreshing = isRefresh;
        if (isRefresh) {
            subjects.clear();
            subjectAdapter.notifyDataSetChanged();
            nextPage = "";
            // Clears the no-more-data footer so paging works again after a refresh.
            refreshLayout.setNoMoreData(false);
            kennels.clear();
            kennelCityAdapter.notifyDataSetChanged();
            subjectPresenter.refresh();
        }
        if (isSetProgressView) mRecyclerView.showLoading();
        // On refresh nextPage was just reset to empty, so the request starts without a cursor.
        if (kennelPresenter != null) kennelPresenter.shareSubject(nextPage);
    }

    public void handleBeanResponse(int type, BaseBean baseBean) {
        switch (type) {
            // Kennel header response: an empty list hides the whole header, otherwise the adapter
            // gets the new list.
            case 104002:
                if (baseBean instanceof KennelListBean) {
                    kennels = ((KennelListBean) baseBean).getList();
                    if (PetUtils.isListEmpty(kennels)) headerView.setVisibility(View.GONE);
                    else {
                        headerView.setVisibility(View.VISIBLE);
                        kennelCityAdapter.setNewData(kennels);
                    }
                }
                break;
            // Subject page response. An empty next cursor ends paging. Example: header count 1, 10
            // subjects held, 8 arrive during load more → notifyItemRangeInserted(11, 8).
            case 115004:
                if (baseBean instanceof SubjectBean) {
                    SubjectBean bean = (SubjectBean) baseBean;
                    nextPage = bean.getNext();
                    if (TextUtils.isEmpty(nextPage)) refreshLayout.finishLoadMoreWithNoMoreData();
                    int position = subjects.size();
                    subjects.addAll(bean.getList());
                    // Empty even after appending, so the first page itself had no items: show the
                    // empty view and stop paging.
                    if (PetUtils.isListEmpty(subjects)) {
                        mRecyclerView.showEmpty();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (isRefreshing) subjectAdapter.notifyDataSetChanged();
                        else subjectAdapter.notifyItemRangeInserted(position + subjectAdapter.getHeaderLayoutCount(), subjects.size() - position);
                    }
                }
                break;
        }
        // Runs for every id, including ids this switch ignores, so the refresh and load-more
        // indicators always stop.
        finishRefreshing();
    }

    public void handleErrorResponse(int type, NetworkException error) {
        // The error view replaces the list only when a subject request fails with nothing shown;
        // otherwise only a toast appears, and only if there is a message.
        if (type == 115004 && subjects.isEmpty()) mRecyclerView.showError();
        if (!TextUtils.isEmpty(error.getErrorMessage()))
            ToastUtil.show(error.getErrorMessage());
        finishRefreshing();
    }

    //关注或取消关注事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusOrLikeEvent(LikeEventHolder event) {
        // kennelPresenter.onLikeEvent applies the event to subjects; the whole grid is then
        // redrawn.
        kennelPresenter.onLikeEvent(event.getLikeCount(), subjects, event.getEvent());
        subjectAdapter.notifyDataSetChanged();
        // Only code 305 events update kennel follow flags, matched by kennel id.
        if (!PetUtils.isListEmpty(kennels) && event != null && event.getEvent() != null && event.getLikeCount() == 305)
            for (KennelBean bean : kennels)
                if (bean.getKennelId() == event.getEvent().getId())
                    bean.setFollow(event.getEvent().getIs());
        kennelCityAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onUserEvent(LoginEvent loginEvent) {
        loadData(true, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops both refresh and load-more indicators whichever one started. The null check covers
     * calls that arrive after unbind.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }


    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }
}
