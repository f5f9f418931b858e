/*
 * Lists posts for one userId in a two-column staggered grid with pull-to-refresh and cursor
 * paging, using the same flow as UserDynamicItemFragment. requestData resets or keeps subjects and
 * nextCursor and calls listPresenter.setTitle; results with request code 100011 arrive through
 * onSuccess or onError. Item, avatar and like taps behave as in that fragment, but there is no
 * delete overlay and no PublicUpdateEvent handling. EventBus registration happens in initData and
 * ends in onDestroy, and getScrollableView reports this fragment's own list.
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

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.event.LikeEventHolder;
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
import com.talnolin.pet.ui.adapter.DynamicCataractAdapter;
import com.talnolin.pet.util.AppRouter;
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
 用户喜欢
 */
public class UserLikeFragment extends BaseScrollAbleFragment implements SubjectContract.SubjectListener, PetContract.PetListener, ImageContract.ImageListener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private StaggeredGridLayoutManager layoutManager;

    private DynamicCataractAdapter adapter;

    private PetTabPresenter listPresenter;

    private PetDetailPresenter subjectPresenter;

    private SubjectPresenter presenter;

    /**
     * Backing list handed to the adapter; every load and like event changes it in place before
     * notifying the adapter.
     */
    private List<SubjectBean.DataBean> subjects = new ArrayList<>();

    /**
     * Reset to "" on refresh and replaced by each response's next value. An empty or null value
     * ends paging in loadMore.
     */
    private String nextCursor;

    private int userId;

    /**
     * Lets onDynamicsLoaded choose a full redraw after a refresh and a range insert after a
     * load-more.
     */
    private boolean isRefreshing;


    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initViews() {
        // Pull-up loading of the refresh layout is off; pages beyond the first come through the
        // adapter's listener from initLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDragRate(0.6f);
        readArguments();
        initPresenters();

        recyclerView.setBackgroundResource(R.color.bg_color);
        recyclerView.setEmptyView(viewNoData);
        recyclerView.setPadding(SmartUtil.dp2px(3.0F), 0, SmartUtil.dp2px(3.0F), 0);
        recyclerView.setHasFixedSize(true);

        // Two vertical staggered columns, with items packed into the shorter column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new DynamicCataractAdapter(subjects);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // No item animator, so the frequent full redraws from like events happen without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);

        initLoadMore();
    }

    /**
     * listPresenter issues page requests via setTitle, subjectPresenter receives like taps, and
     * presenter applies like events to subjects.
     */
    private void initPresenters() {
        listPresenter = new PetTabPresenter(this);
        subjectPresenter = new PetDetailPresenter(this);
        presenter = new SubjectPresenter(this);

        addLifecycleCallback(listPresenter);
        addLifecycleCallback(subjectPresenter);
        addLifecycleCallback(presenter);
    }

    /**
     * Only userId is read; without a bundle it stays 0.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId");
        }
    }

    /**
     * A refresh clears subjects, tells the adapter at once and sends an empty cursor; a load-more
     * keeps the list and sends nextCursor. The loading state is shown only when isShowAnim is
     * true.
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
        if (listPresenter != null) {
            listPresenter.setTitle(userId, nextCursor);
        }
    }

    @Override
    protected void initData() {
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
                        // A first media entry of type "video" opens the video detail screen; any
                        // other type opens the normal detail screen.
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
                        // Needs login, a non-empty list and a non-null row at this position. The
                        // row is read from subjects, assuming the adapter shows that list in the
                        // same order.
                        if (!AppState.currentUser.checkLogin() || PetUtils.isListEmpty(subjects) || subjects.get(position) == null || subjectPresenter == null) {
                            return;
                        }
                        subjectPresenter.onLongClick(view);

                        SubjectBean.DataBean subjectBean = subjects.get(position);
                        // Since this fragment is registered, its own 301 post also comes back to
                        // onFocusOrLikeEvent and updates the grid.
                        EventBus.getDefault().post(new LikeEventHolder(301, new LikeEventBean(subjectBean.getSubjectId(), subjectBean.getLike(), subjectBean.getLikeCount())));
                        break;
                    default:
                        break;
                }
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
     * Only request code 100011 with a SubjectBean payload alters the list; finishLoading runs
     * regardless. Example: 10 rows plus a page of 6 gives before = 10 and
     * notifyItemRangeInserted(10, 6). After a refresh, the cleared list is redrawn whole.
     */
    public void onDynamicsLoaded(int requestCode, BaseBean dataList) {
        if (requestCode == 100011 && dataList instanceof SubjectBean) {
            SubjectBean sBean = (SubjectBean) dataList;
            nextCursor = sBean.getNext();

            int before = subjects.size();
            subjects.addAll(sBean.getList());
            if (PetUtils.isListEmpty(subjects)) {
                recyclerView.showEmpty();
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
     * For code 100011, an empty list shows the error placeholder with retry, while a filled list
     * only fails the pending load-more. A non-empty error message is toasted for any code.
     */
    public void onDynamicsFailed(int requestCode, NetworkException e) {
        finishLoading();
        if (100011 == requestCode) {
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
     * Ends both refresh-layout indicators, guarded because the view may already be unbound, then
     * calls the base dismissLoading.
     */
    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * Gets every LikeEventHolder on the default bus, including ones posted by other fragments,
     * updates subjects through presenter.onLikeEvent, and redraws everything.
     */
    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder event) {
        presenter.onLikeEvent(event.getLikeCount(), subjects, event.getEvent());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initData so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // First fetch: a full refresh with the loading state shown.
        requestData(true, true);
    }

    /**
     * Stores userId under the key readArguments reads.
     */
    public static UserLikeFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        UserLikeFragment fragment = new UserLikeFragment();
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
        // The adapter calls loadMore as the user nears the end of recyclerView.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
    }

    /**
     * Requests the next page only while a cursor remains; otherwise the adapter shows its end
     * state.
     */
    private void loadMore() {
        if (!TextUtils.isEmpty(nextCursor)) {
            requestData(false, false);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
