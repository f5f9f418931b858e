/*
 * Shows a kennel's pets in a plain two-column grid, with pull-to-refresh and paged load-more.
 * initViews reads the kennel id and sets up the presenters and the adapter. lazyLoad requests the
 * first page through SearchPresenter.deleteKeyword, and responses flagged 104008 are appended to
 * taoPets while the nextPage cursor moves forward. Item taps open the poster or the pet detail, or
 * trigger the favorite action. Events taken from EventBus update the collect state and count of
 * the matching pet.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetListBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.ui.adapter.TaoPetAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KennelDetailsHotFragment extends BaseScrollAbleFragment implements FeedContract.FeedListener, ImageContract.ImageListener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    private SearchPresenter presenter;
    private PetDetailPresenter likePresenter;
    private TaoPetAdapter taoPetAdapter;
    /**
     * Paging cursor. Null requests the first page, and an empty value marks the last page.
     */
    private String nextPage;
    /**
     * List shared with taoPetAdapter. It is cleared on refresh and appended to for each page.
     */
    private List<TaoPetBean> taoPets = new ArrayList<>();
    private int kennelId = 0;

    /**
     * Assumes every presenter result is a BaseBean; any other type throws ClassCastException here.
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

    @Override
    protected void lazyLoad() {
        // Depends on initViews having built taoPetAdapter and presenter, because loadData uses
        // both.
        super.lazyLoad();
        loadData(true);
    }

    private void readArguments(){
        Bundle args = getArguments();
        if (args != null){
           kennelId = args.getInt("kennelId");
        }
    }

    private void initRecyclerView() {
        // The background is set on the refresh layout here rather than on the list.
        refreshLayout.setBackgroundResource(R.color.bg_color);
        recyclerView.setEmptyView(viewNoData);
        taoPetAdapter = new TaoPetAdapter(taoPets);
        // A regular grid of two equal columns, created with the base class's attachedActivity as
        // context.
        recyclerView.setLayoutManager(new GridLayoutManager(attachedActivity,2));
        recyclerView.setAdapter(taoPetAdapter);
    }

    private void initPresenters() {
        presenter = new SearchPresenter(this);
        likePresenter = new PetDetailPresenter(this);
        addLifecycleCallback(presenter);
        addLifecycleCallback(likePresenter);
    }


    /**
     * There is no isRefreshing flag here, because onBeanLoaded always redraws the full list.
     */
    private void loadData(boolean isRefresHing) {
        if (isRefresHing) {
            nextPage = null;
            taoPets.clear();
            taoPetAdapter.notifyDataSetChanged();
        }
        presenter.deleteKeyword(kennelId,nextPage);
    }

    /**
     * Accepts only flag 104008 with a TaoPetListBean. An empty next value turns off load-more, and
     * an empty list after appending shows the empty view. finishRefresh runs for every flag.
     */
    public void onBeanLoaded(int flag, BaseBean t) {
        if (flag == 104008 && t instanceof TaoPetListBean) {
            TaoPetListBean taoPetListBean = (TaoPetListBean) t;
            nextPage = taoPetListBean.getNext();
            if (TextUtils.isEmpty(nextPage)) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            taoPets.addAll(taoPetListBean.getList());
            if (PetUtils.isListEmpty(taoPets)) {
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                taoPetAdapter.notifyDataSetChanged();
            }
        }
        finishRefresh();
    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(KennelDetailsHotFragment.this::retry);
        refreshLayout.setOnRefreshListener(this::onRefresh); /** 刷新操作 */
        refreshLayout.setOnLoadMoreListener(this::onLoadMore); /** 加载更多 操作 */

        // The listener routes taps: taps on child views go to onItemChildClick, and taps on the
        // item itself go to onSimpleItemClick.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_head:
                        if (PetUtils.isListEmpty(taoPets)) return;
                        // Null entries are skipped; otherwise the poster is opened by user id and
                        // kennel id.
                        TaoPetBean taoPetBean = (TaoPetBean) adapter.getData().get(position);
                        if (taoPetBean != null) {
                            AppRouter.openDetailsById(taoPetBean.getUserId(),taoPetBean.getKennelId());
                        }
                        break;
                    case R.id.tv_favorite:
                        // Only logged-in users reach likePresenter.onTouch, and only for a
                        // non-null item at that position.
                        if (AppState.currentUser.checkLogin()) {
                            if (PetUtils.isListEmpty(taoPets)) return;
                            if (taoPets.get(position) == null || likePresenter == null) {
                                return;
                            }
                            likePresenter.onTouch(view);
                        }
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PetUtils.isFastClick()) {
                    return;
                }
                // Opens the pet detail using the item's subject id and subject type.
                TaoPetBean taoPetBean = (TaoPetBean) adapter.getData().get(position);
                AppRouter.openPetDetail(taoPetBean.getSubjectId(),taoPetBean.getSubjectType());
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
        // Resets the no-more-data state so load-more is possible again after a refresh.
        refreshLayout.setNoMoreData(false);
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * The error view appears only for flag 104008 while the list is empty; otherwise the loaded
     * pets stay on screen. Any non-empty message is shown as a toast.
     */
    public void onErrorLoaded(int flag, NetworkException e) {
        finishRefresh();
        if (104008 == flag){
            if (taoPets.isEmpty()){
                recyclerView.showError();
            }
        }
        if (!TextUtils.isEmpty(e.getErrorMessage())) {
            ToastUtil.show(e.getErrorMessage());
        }
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder likeEventHolder) {
        // Ignores the event when nothing is loaded, or when the holder or its event is null.
        if (PetUtils.isListEmpty(taoPets)) return;
        if (likeEventHolder == null || likeEventHolder.getEvent() == null) {
            return;
        }
        // Only events whose getLikeCount() equals 303 are applied, and the first pet with the same
        // subject id takes the event's getIs() value. Example: a collect count of 5 becomes 6 when
        // getIs() is 1 and 4 when it is 0, and stays 5 for any other value.
        if (likeEventHolder.getLikeCount() == 303) {
            for (TaoPetBean bean : taoPets) {
                LikeEventBean datas = likeEventHolder.getEvent();
                if (bean.getSubjectId() == datas.getId()) {
                    bean.setCollect(datas.getIs());
                    if (datas.getIs() == 1) {
                        bean.setCollectCount(bean.getCollectCount() + 1);
                    } else if (datas.getIs() == 0) {
                        bean.setCollectCount(bean.getCollectCount() - 1);
                    }
                    // The loop stops at the first match, so at most one pet changes per event.
                    taoPetAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * 完成刷新 状态切换
     */
    private void finishRefresh() {
        // The guard covers a response that arrives after unbind has set the bound views to null.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * kennelId travels in the arguments bundle under the key that readArguments reads.
     */
    public static KennelDetailsHotFragment newInstance(int kennelId){
        Bundle args = new Bundle();
        args.putInt("kennelId",kennelId);
        KennelDetailsHotFragment fragment = new KennelDetailsHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
