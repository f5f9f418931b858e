/*
 * Shows the user's collected goods in a two-column grid with pull-to-refresh and paging. loadGoods
 * asks CollectListPresenter for collection type 11 from the current page key. The reply returns
 * through onDataLoaded, where only load type 108007 carrying a MyBean appends goods and stores the
 * next key. Tapping an item opens that goods page, unless the tap counts as a fast click.
 */
package com.talnolin.pet.ui.fragment.my;

import android.support.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.contract.CollectContract;
import com.talnolin.pet.mvp.contract.FeedContract2;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;
import com.talnolin.pet.mvp.bean.my.MyBean;
import com.talnolin.pet.mvp.presenter.CollectListPresenter;
import com.talnolin.pet.mvp.network.exception.ApiError;
import com.talnolin.pet.ui.adapter.goods.CollectGoodsAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectCommodityFragment extends BaseFragment implements CollectContract.CollectView, FeedContract2.Callback {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    private CollectGoodsAdapter adapter;
    /**
     * null asks for the first page. Each MyBean reply replaces it with getNext().
     */
    private String nextPageKey;

    private CollectListPresenter collectPresenter;
    /**
     * Passed to CollectGoodsAdapter and afterwards only cleared or appended to, so the adapter and
     * the click handler read the same rows.
     */
    private List<TopicGoodsListBean.TopicGood> goods = new ArrayList<>();

    @Override
    public void onDataLoaded(int loadType, Object data) {
        handleGoodsResult(loadType, (BaseBean) data);
    }

    @Override
    public void onDataError(int loadType, Object cause) {
        handleError(loadType, (ApiError) cause);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_public_layout;
    }

    @Override
    protected void initData() {
        // The presenter and adapter must exist before loadGoods, which uses both.
        initPresenter();
        initRecyclerView();
        loadGoods(true);
    }

    private void initRecyclerView() {
        recyclerView.setEmptyView(viewNoData);
        adapter = new CollectGoodsAdapter(goods);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        collectPresenter = new CollectListPresenter(this);
        addPresenter(collectPresenter);
    }

    @Override
    protected void bindListeners() {
        viewNoData.setRetryHandler(this::retryLoad);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is enabled again before the first page is fetched.
                refreshLayout.setEnableLoadMore(true);
                loadGoods(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoods(false);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast taps are ignored. Otherwise the tapped goods id is opened with the value
                // 11, the same number used as the collection type in loadGoods.
                if (!AppUtils.isFastClick()) {
                    if (!AppUtils.isEmpty(goods) && goods.get(position) != null) {
                        Navigator.openGoods(goods.get(position).getGoods_id(), 11);
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {}
        });
    }

    private void retryLoad() {
        // Unlike a pull-down, a retry shows the loading overlay.
        showLoading();
        loadGoods(true);
    }

    /**
     * Only load type 108007 is handled, and only while the list view is bound. Example: with 6
     * goods and a reply of 4 goods and an empty next key, the grid shows 10 and paging is marked
     * finished.
     */
    public void handleGoodsResult(int loadType, BaseBean data) {
        if (loadType == 108007 && recyclerView != null) {
            if (data instanceof MyBean) {
                MyBean myBean = (MyBean) data;
                nextPageKey = myBean.getNext();
                if (TextUtils.isEmpty(nextPageKey)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty page keeps any rows already shown. The empty view appears only when the
                // list is also empty.
                if (AppUtils.isEmpty(myBean.getGoods())) {
                    if (AppUtils.isEmpty(goods)) {
                        recyclerView.showEmpty();
                    }
                } else {
                    goods.addAll(myBean.getGoods());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A 108007 reply that is not a MyBean switches straight to the empty view.
                recyclerView.showEmpty();
            }
        }
        // Runs for every load type, so the indicators and overlay always stop.
        finishRefresh();
    }

    public void handleError(int errType, ApiError error) {
        finishRefresh();
        // The error view appears only for error type 109001 while no goods are loaded. Other
        // failures only toast their message, if there is one.
        if (109001 == errType && recyclerView != null && goods.isEmpty()) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(error.getMessage());
        }
    }

    private void finishRefresh() {
        // Guards against the binding having already set refreshLayout to null.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        hideLoading();
    }

    /**
     * With clear set, the key is reset to null and the rows are dropped before the request, so the
     * reply becomes page one.
     */
    public void loadGoods(boolean clear) {
        if (clear) {
            nextPageKey = null;
            goods.clear();
            adapter.notifyDataSetChanged();
        }
        collectPresenter.loadPage(11, nextPageKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
