/*
 * Shows kennel search results for a keyword as a vertical list with pull-to-refresh and
 * cursor-based paging. onResult stores the keyword and calls loadData, which asks the
 * ReportPresenter for a "kennel" page. Replies come back through onSuccess or onError to
 * handleData or handleError. kennelList is the list the adapter displays, so it is changed in
 * place and each change is followed by notifyDataSetChanged. From initData until onDestroy the
 * fragment also listens on the default EventBus and updates follow state from LikeEventHolder
 * events.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.callback.StringResultCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.search.SearchBean;
import com.talnolin.pet.mvp.bean.user.RecommendKennelPetBean;
import com.talnolin.pet.mvp.contract.AddressContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.ReportPresenter;
import com.talnolin.pet.ui.adapter.KennelCityListAdapter;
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

public class SearchKennelFragment extends BaseFragment implements StringResultCallback, AddressContract.AddressListener,
        ImageContract.ImageListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    /**
     * Shared with KennelCityListAdapter; cleared on refresh and appended on load-more, never
     * replaced.
     */
    private List<KennelBean> kennelList = new ArrayList<>();
    private KennelCityListAdapter adapter;

    private ReportPresenter reportPresenter;
    private PetDetailPresenter petDetailPresenter;
    /**
     * A single instance created in initViews and appended to the pet list of every kennel that has
     * pets, so it must exist before the first page is handled.
     */
    private RecommendKennelPetBean recommendPet;
    private String keyword;
    /**
     * Null requests the first page; an empty value returned by the server means there are no
     * further pages.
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
        recommendPet = new RecommendKennelPetBean(1);
    }

    private void initRecyclerView() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new KennelCityListAdapter(kennelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedActivity));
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
                // Load-more is enabled again before the reload so the new result set can page
                // beyond its first page.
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
                // Acts only for taps on the view with id tv_focus, outside the fast-click window,
                // for a logged-in user, and for a position that holds a kennel.
                if (view.getId() == R.id.tv_focus
                        && !PetUtils.isFastClick()
                        && AppState.currentUser.isLoggedIn()) {
                    if (!PetUtils.isListEmpty(kennelList) && kennelList.get(position) != null) {
                        petDetailPresenter.onDragStart(view);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Registered here and unregistered in onDestroy, so onFocusOrLikeEvent receives events
        // only between the two calls.
        EventBus.getDefault().register(this);
    }

    private void reloadData() {
        loadData(true);
    }

    public void handleData(int resultType, BaseBean data) {
        switch (resultType) {
            case 109001:
                if (data instanceof SearchBean) {
                    SearchBean searchBean = (SearchBean) data;
                    nextCursor = searchBean.getNext();
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // An empty page shows the empty view only when no kennels from earlier pages
                    // are in kennelList.
                    if (PetUtils.isListEmpty(searchBean.getKennel())) {
                        if (PetUtils.isListEmpty(kennelList)) {
                            recyclerView.showEmpty();
                        }
                    } else {
                        // Adds recommendPet to the end of each new kennel's non-empty pet list.
                        // For example, a page with kennel A holding two pets and kennel B holding
                        // none leaves A with three entries, the last being recommendPet, and
                        // leaves B empty. Kennels from earlier pages are not touched again.
                        for(KennelBean kennel: searchBean.getKennel()) {
                            if (!PetUtils.isListEmpty(kennel.getPets())) {
                                kennel.getPets().add(recommendPet);
                            }
                        }
                        // New kennels are appended after those already listed, so load-more
                        // extends the list in the order received.
                        kennelList.addAll(searchBean.getKennel());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    recyclerView.showEmpty();
                }
                break;
        }
        // Runs after every result type so the refresh and load-more animations and the loading
        // dialog are ended after each handled reply.
        finishLoading();
    }

    public void handleError(int resultType, NetworkException exception) {
        finishLoading();
        // A search failure shows the error view only when no kennels are listed.
        if (109001 == resultType && PetUtils.isListEmpty(kennelList)) {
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
        // Guards against refreshLayout having been set to null by the view binding's unbind.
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
        // Any non-empty keyword, including the one already shown, clears the list and reloads from
        // the first page.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        keyword = result;
        loadData(true);
        showLoading();
    }

    public void loadData(boolean isRefresh) {
        // A refresh drops the cursor and the old kennels and notifies the adapter before the
        // request, so the first page of the new search is not appended to the previous results.
        if (isRefresh) {
            nextCursor = null;
            kennelList.clear();
            adapter.notifyDataSetChanged();
        }
        reportPresenter.submitReport(keyword, "kennel", nextCursor);
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder eventHolder) {
        // Acts only on events whose getLikeCount is 305 and that carry an event. Every listed
        // kennel whose id matches gets the event's follow value, so duplicate entries of the same
        // kennel stay in step.
        if (!PetUtils.isListEmpty(kennelList) && eventHolder != null && eventHolder.getEvent() != null
                && eventHolder.getLikeCount() == 305) {
            for (KennelBean kennel : kennelList) {
                if (kennel.getKennelId() == eventHolder.getEvent().getId()) {
                    kennel.setFollow(eventHolder.getEvent().getIs());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
