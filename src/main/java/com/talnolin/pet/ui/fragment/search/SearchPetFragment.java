/*
 * Shows pet search results for a keyword as a two-column grid with pull-to-refresh and
 * cursor-based paging, and keeps each pet's favorite state current. onResult stores the keyword,
 * and loadData asks the ReportPresenter for a "pet" page; replies come through onSuccess or
 * onError into handleData or handleError. After each page is appended, ButtonUtil.bindLikeState
 * receives the new pets together with the PetDetailPresenter. Replies of type 106004 carry a list
 * that ButtonUtil.mergeLikeState folds into petList. Favorite changes posted on the default
 * EventBus between initData and onDestroy adjust the matching pet's flag and count.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.callback.StringResultCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.search.SearchBean;
import com.talnolin.pet.mvp.bean.user.UserLikeListBean;
import com.talnolin.pet.mvp.contract.AddressContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.ReportPresenter;
import com.talnolin.pet.ui.adapter.TaoPetAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchPetFragment extends BaseFragment implements StringResultCallback, AddressContract.AddressListener,
        ImageContract.ImageListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    /**
     * Given to TaoPetAdapter at construction and only cleared or appended in place, never
     * reassigned.
     */
    private List<TaoPetBean> petList = new ArrayList<>();
    private TaoPetAdapter adapter;

    private ReportPresenter reportPresenter;
    private PetDetailPresenter petDetailPresenter;
    private String keyword;
    /**
     * Null asks for the first page; an empty value in a reply ends paging for the current keyword.
     */
    private String nextCursor;

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_topic_layout;
    }

    @Override
    public void onSuccess(int resultType, Object data) {
        handleData(resultType, (BaseBean) data);
    }

    @Override
    public void onError(int resultType, Object data) {
        handleError(resultType, (NetworkException) data);
    }

    @Override
    protected void initViews() {
        initPresenter();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new TaoPetAdapter(petList);
        recyclerView.setLayoutManager(new GridLayoutManager(attachedActivity, 2));
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        reportPresenter = new ReportPresenter(this);
        petDetailPresenter = new PetDetailPresenter(this);
        addLifecycleCallback(reportPresenter);
        addLifecycleCallback(petDetailPresenter);
    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(() -> reloadData());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched back on before reloading so the refreshed search can page
                // again.
                refreshLayout.setEnableLoadMore(true);
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Both child taps are ignored inside the fast-click window.
                if (!PetUtils.isFastClick()) {
                    switch (view.getId()) {
                        case R.id.tv_favorite:
                            // The favorite tap needs a logged-in user and a pet at that position,
                            // then hands the tapped view to petDetailPresenter.onTouch.
                            if (AppState.currentUser.isLoggedIn()
                                    && !PetUtils.isListEmpty(petList)
                                    && petList.get(position) != null) {
                                if (null != petDetailPresenter) petDetailPresenter.onTouch(view);
                            }
                            break;
                        // Reads the item through adapter.getData() rather than petList, and does nothing
                        // for a null item.
                        case R.id.rl_head:
                            if (AppState.currentUser.isLoggedIn()
                                    && !PetUtils.isListEmpty(petList)) {
                                TaoPetBean taoPetBean = (TaoPetBean) adapter.getData().get(position);
                                if (taoPetBean != null)
                                    AppRouter.openDetailsById(taoPetBean.getUserId(), taoPetBean.getKennelId());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // A tap on the item itself opens the pet detail screen with the pet's subject id
                // and subject type, read through the adapter's data.
                if (!PetUtils.isFastClick()) {
                    TaoPetBean petBean = (TaoPetBean) adapter.getData().get(position);
                    AppRouter.openPetDetail(petBean.getSubjectId(), petBean.getSubjectType());
                }
            }
        });

        // Registered after the listeners are set and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void reloadData() {
        loadData(true);
    }

    public void handleData(int resultType, BaseBean data) {
        switch (resultType) {
            // Only a non-empty list is merged, so an empty reply leaves the current favorite
            // states and skips the redraw.
            case 106004:
                if (data instanceof UserLikeListBean) {
                    UserLikeListBean userLikeListBean = (UserLikeListBean) data;
                    if (!PetUtils.isListEmpty(userLikeListBean.getList())) {
                        ButtonUtil.mergeLikeState(petList, userLikeListBean.getList());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 109001:
                if (data instanceof SearchBean) {
                    SearchBean searchBean = (SearchBean) data;
                    // Saved first so load-more continues after this page; an empty value calls
                    // finishLoadMoreWithNoMoreData, which ends paging.
                    nextCursor = searchBean.getNext();
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // An empty page calls showEmpty only when no pets from earlier pages remain.
                    if (PetUtils.isListEmpty(searchBean.getPet())) {
                        if (PetUtils.isListEmpty(petList)) {
                            recyclerView.showEmpty();
                        }
                    } else {
                        // New pets are appended and drawn before bindLikeState is called, and it
                        // is passed only this page, not the whole list.
                        petList.addAll(searchBean.getPet());
                        adapter.notifyDataSetChanged();
                        ButtonUtil.bindLikeState(searchBean.getPet(), petDetailPresenter);
                    }
                } else {
                    // A reply of this type that is not a SearchBean calls showEmpty without
                    // checking petList.
                    recyclerView.showEmpty();
                }
                break;
        }
        // Runs after every result type so the animations and the loading dialog are ended.
        finishLoading();
    }

    public void handleError(int resultType, NetworkException exception) {
        finishLoading();
        // A search failure shows the error view only when no pets are listed.
        if (109001 == resultType && PetUtils.isListEmpty(petList)) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
    }

    /**
     * 关闭刷新动画
     */
    private void finishLoading() {
        // refreshLayout is nulled by the binding's unbind, so the guard lets a late reply close
        // only the loading dialog.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * 切换查询条件
     *
     * @param result 关键字.
     */
    @Override
    public void onResult(String result) {
        // Any non-empty keyword, the current one included, restarts the search from the first
        // page; an empty one changes nothing.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        keyword = result;
        loadData(true);
        showLoading();
    }

    public void loadData(boolean isRefresh) {
        // A refresh drops the cursor and the old pets and notifies the adapter before the request,
        // so new results do not land after the previous ones; load-more keeps both and sends the
        // saved cursor.
        if (isRefresh) {
            nextCursor = null;
            petList.clear();
            adapter.notifyDataSetChanged();
        }
        reportPresenter.submitReport(keyword, "pet", nextCursor);
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder eventHolder) {
        // There is nothing to update when no pets are listed or the event is missing.
        if (PetUtils.isListEmpty(petList) || eventHolder == null || eventHolder.getEvent() == null) {
            return;
        }
        // Only events whose getLikeCount is 303 change favorites.
        if (eventHolder.getLikeCount() == 303 && !PetUtils.isListEmpty(petList)) {
            for (TaoPetBean pet : petList) {
                LikeEventBean likeEvent = eventHolder.getEvent();
                // Only the first pet whose subject id matches is updated, because the method
                // returns right after it. A value of 1 adds one to the count and 0 removes one, so
                // a count of 5 becomes 6 or 4; any other value sets the collect flag but leaves
                // the count unchanged.
                if (pet.getSubjectId() == likeEvent.getId()) {
                    pet.setCollect(likeEvent.getIs());
                    if(likeEvent.getIs() == 1) {
                        pet.setCollectCount(pet.getCollectCount() + 1);
                    } else if (likeEvent.getIs() == 0) {
                        pet.setCollectCount(pet.getCollectCount() - 1);
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
