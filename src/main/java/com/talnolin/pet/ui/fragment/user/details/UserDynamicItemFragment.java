/*
 * Shows one user's posts as a two-column staggered grid with pull-to-refresh and cursor paging,
 * configured by the onlyVideo, userId and isMy arguments. requestData either resets the shared
 * subjects list and nextCursor or keeps them, then passes userId, onlyVideoType and the cursor to
 * dynamicPresenter.setPageInfo. Results carrying request code 100005 come back through onSuccess
 * or onError and are appended to subjects, which the adapter displays. Item taps open detail
 * screens, while like taps and confirmed deletes post LikeEventHolder events that
 * onFocusOrLikeEvent applies back onto subjects. EventBus registration happens in initData and is
 * undone in onDestroy.
 */
package com.talnolin.pet.ui.fragment.user.details;

import android.os.Bundle;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.callback.ItemClickCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.event.PublicUpdateEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.mvp.presenter2.SubjectPresenter;
import com.talnolin.pet.ui.adapter.DynamicUserAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
 动态列表项:图、视频
 */
public class UserDynamicItemFragment extends BaseFragment implements SubjectContract.SubjectListener, PetContract.PetListener, ImageContract.ImageListener {


    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private StaggeredGridLayoutManager layoutManager;

    private DynamicUserAdapter adapter;

    private PetTabPresenter dynamicPresenter;

    private PetDetailPresenter subjectPresenter;

    private SubjectPresenter presenter;

    /**
     * Backing list passed to the adapter in initViews; loads, refreshes and like events change it
     * in place and then call the adapter's notify methods.
     */
    private List<SubjectBean.DataBean> subjects = new ArrayList<>();

    /**
     * Paging cursor: set to "" on refresh and replaced by the response's next value after each
     * load. An empty or null value makes loadMore end paging.
     */
    private String nextCursor;

    private int userId;

    /**
     * Records whether the request in flight was a refresh, so onDynamicsLoaded can choose between
     * a full redraw and a range insert.
     */
    private boolean isRefreshing;

    /**
     * Passed unchanged to setPageInfo; UserDynamicTabFragment creates one instance with 0 and one
     * with 1.
     */
    private int onlyVideoType;

    private boolean isMy;

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initViews() {
        // Arguments are read first so the fields hold the newInstance values by the time
        // requestData runs.
        readArguments();
        initPresenters();

        // The refresh layout's own pull-up loading is off; further pages come from the adapter's
        // load-more listener set in initLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDragRate(0.6f);

        recyclerView.setBackgroundResource(R.color.bg_color);
        recyclerView.setEmptyView(viewNoData);
        recyclerView.setPadding(SmartUtil.dp2px(3.0F), 0, SmartUtil.dp2px(3.0F), 0);
        recyclerView.setHasFixedSize(true);

        // Two vertical columns; items of different heights are placed into whichever column is
        // shorter.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new DynamicUserAdapter(subjects);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // With no item animator, the frequent notifyDataSetChanged calls from like events and
        // refreshes redraw without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        initLoadMore();
    }

    /**
     * Each presenter gets this fragment as its listener and is added as a lifecycle callback.
     * subjectPresenter receives like taps (onLongClick) and confirmed deletes (setSelection);
     * presenter applies like events to the list.
     */
    private void initPresenters() {
        dynamicPresenter = new PetTabPresenter(this);
        subjectPresenter = new PetDetailPresenter(this);
        presenter = new SubjectPresenter(this);

        addLifecycleCallback(dynamicPresenter);
        addLifecycleCallback(subjectPresenter);
        addLifecycleCallback(presenter);
    }

    /**
     * A missing bundle leaves userId and onlyVideoType at 0 and isMy false. The keys match those
     * written by newInstance.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            onlyVideoType = bundle.getInt("onlyVideo", 0);
            userId = bundle.getInt("userId");
            isMy = bundle.getBoolean("isMy",false);
        }
    }

    /**
     * With isRefresh, subjects is cleared, the adapter is told at once so no stale rows remain,
     * and an empty cursor is sent; otherwise the stored nextCursor is sent. isShowAnim is true for
     * the first load and for retry, but false for pull-to-refresh.
     */
    private void requestData(boolean isRefresh, boolean isShowAnim) {
        isRefreshing = isRefresh;
        if (isRefresh) {
            subjects.clear();
            adapter.notifyDataSetChanged();
            nextCursor = "";
        }
        if (isShowAnim) {
            recyclerView.showLoading();
        }
        if (dynamicPresenter != null) {
            dynamicPresenter.setPageInfo(userId, onlyVideoType, nextCursor);
        }
    }

    @Override
    protected void initData() {
        // Retry from the error placeholder reloads from the first page with the loading state
        // shown.
        viewNoData.setRetryHandler(this::onRetry);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that PetUtils.isFastClick flags as a rapid repeat is ignored.
                if (PetUtils.isFastClick()) {
                    return;
                }
                switch (view.getId()) {

                    case R.id.item:
                        // Routes by the type of the first media entry: "video" opens the video
                        // detail screen, and any other type opens the normal detail screen, both
                        // keyed by subjectId.
                        SubjectBean.DataBean dataBean = (SubjectBean.DataBean) adapter.getData().get(position);
                        if (!dataBean.getMedia().get(0).getType().equals("video"))
                            AppRouter.openDynamicDetails(dataBean.getSubjectId());
                        else {
                            AppRouter.openDynamicVideoDetails(dataBean.getSubjectId());

                        }

                        break;

                    case R.id.rl_head:
                        if (PetUtils.isListEmpty(subjects)) {
                            return;
                        }
                        SubjectBean.DataBean dataBeanHead = (SubjectBean.DataBean) adapter.getData().get(position);
                        if (dataBeanHead != null) {
                            AppRouter.openDetailsById(dataBeanHead.getUserId(), dataBeanHead.getKennelId());
                        }
                        break;

                    case R.id.tv_like:
                        // Requires login, a non-empty list and a non-null row. The row is read
                        // from subjects by position, so it depends on the adapter showing subjects
                        // in the same order.
                        if (!AppState.currentUser.checkLogin() || PetUtils.isListEmpty(subjects) || subjects.get(position) == null || subjectPresenter == null) {
                            return;
                        }
                        subjectPresenter.onLongClick(view);

                        SubjectBean.DataBean subjectBean = subjects.get(position);
                        // Event 301 carries the subject id, like state and like count as read
                        // right after onLongClick. Because this fragment is registered, the post
                        // also reaches its own onFocusOrLikeEvent.
                        EventBus.getDefault().post(new LikeEventHolder(301, new LikeEventBean(subjectBean.getSubjectId(), subjectBean.getLike(), subjectBean.getLikeCount())));
                        break;
                    case R.id.tv_delete:
                        if (!AppState.currentUser.checkLogin()) {
                            return;
                        }
                        SubjectBean.DataBean bean = (SubjectBean.DataBean) adapter.getData().get(position);
                        if (bean == null) {
                            return;
                        }
                        // Nothing happens until the user confirms. Then setSelection receives the
                        // subject id, and event 307 is posted with zero like values, which this
                        // fragment's onFocusOrLikeEvent also receives.
                        DialogUtils.showConfirmDialog(view.getContext(),
                                App.getInstance().getString(R.string.delete_dynamic), App.getInstance().getString(R.string.cancel), App.getInstance().getString(R.string.ok), null, new ItemClickCallback() {
                                    @Override
                                    public void itemClick() {
                                        subjectPresenter.setSelection(bean.getSubjectId());
                                        EventBus.getDefault().post(new LikeEventHolder(307, new LikeEventBean(bean.getSubjectId(), 0, 0)));
                                    }
                                });
                        break;

                    case R.id.view_bg:
                        // Tapping the revealed overlay hides it again, undoing the long press.
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        // A long press on the user's own item reveals the delete overlay
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                SubjectBean.DataBean bean = (SubjectBean.DataBean) adapter.getData().get(position);
                // The overlay appears only when the logged-in user's id equals the item's userId.
                // The listener returns true in every case, so the press counts as handled even
                // when nothing is shown.
                if (view != null && AppState.currentUser.isLoggedIn() && AppState.currentUser.getUserId() == bean.getUserId()) {
                    final View bgView = view.findViewById(R.id.view_bg);
                    if (bgView != null) {
                        bgView.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
        });
        EventBus.getDefault().register(this);
    }

    private void onRetry() {
        requestData(true, true);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        onDynamicsLoaded(requestCode, (BaseBean) data);
    }

    @Override
    public void onError(int requestCode, Object data) {
        onDynamicsFailed(requestCode, (NetworkException) data);
    }

    /**
     * Only code 100005 with a SubjectBean payload changes the list, but finishLoading runs for any
     * code. Example: with 20 rows and a load-more page of 10, before is 20, so
     * notifyItemRangeInserted(20, 10) adds rows 20–29 without redrawing the rest. After a refresh
     * the list was cleared, so everything is redrawn instead.
     */
    public void onDynamicsLoaded(int requestCode, BaseBean dataList) {
        if (requestCode == 100005 && dataList instanceof SubjectBean) {
            SubjectBean sBean = (SubjectBean) dataList;
            nextCursor = sBean.getNext();

            int before = subjects.size();
            subjects.addAll(sBean.getList());
            if (PetUtils.isListEmpty(subjects)) {
                if (isMy) {
                    recyclerView.showEmpty();
                } else {
                    recyclerView.showEmpty();
                }
            } else {
                if (isRefreshing) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(before, subjects.size() - before);
                }
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }
        }
        finishLoading();
    }

    /**
     * Indicators stop first for any failure. For code 100005, an empty list shows the error
     * placeholder (whose retry calls onRetry), while a filled list only marks the pending
     * load-more as failed. Any non-empty error message is toasted, whatever the code.
     */
    public void onDynamicsFailed(int requestCode, NetworkException e) {
        finishLoading();
        if (100005 == requestCode) {
            if (PetUtils.isListEmpty(subjects)) {
                recyclerView.showError();
            } else {
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
            }
        }
        if (!TextUtils.isEmpty(e.getErrorMessage())) {
            ToastUtil.show(e.getErrorMessage());
        }
    }

    /**
     * Stops both the refresh header and the load-more footer, null-checked since the view may
     * already be unbound, then calls the base class's dismissLoading.
     */
    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * Receives every LikeEventHolder on the default bus. presenter.onLikeEvent gets the count, the
     * shared subjects list and the event, and then the whole grid is redrawn.
     */
    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder event) {
        presenter.onLikeEvent(event.getLikeCount(), subjects, event.getEvent());
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the isMy instance reacts: it reloads from the first page without the loading state and
     * scrolls back to the top.
     */
    @Subscribe
    public void onPublicUpdateEvent(PublicUpdateEvent event) {
        if (isMy) {
            requestData(true, false);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        requestData(true, true);
    }

    public static UserDynamicItemFragment newInstance(int onlyVideoType, int userId,boolean isMy) {
        Bundle bundle = new Bundle();
        bundle.putInt("onlyVideo", onlyVideoType);
        bundle.putInt("userId", userId);
        bundle.putBoolean("isMy",isMy);
        UserDynamicItemFragment fragment = new UserDynamicItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getEmptyRecyclerView();
    }

    public EmptyRecyclerView getEmptyRecyclerView() {
        return recyclerView;
    }

    private void initLoadMore() {
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
    }

    /**
     * A non-empty cursor fetches the next page without clearing. An empty or null cursor makes the
     * adapter show its end state.
     */
    private void loadMore() {
        if (!TextUtils.isEmpty(nextCursor)) {
            requestData(false, false);
        } else {
            adapter.loadMoreEnd();
        }
    }
}
