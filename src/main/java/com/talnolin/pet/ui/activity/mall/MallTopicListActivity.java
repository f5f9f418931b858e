/*
 * Shows the goods of one topic in a two-column grid with pull-to-refresh and paged loading.
 * topicId and title come from the route extras injected in initViews, and handleIntentExtras
 * creates the presenter and asks for the first page. Pages are chained by a next token: each reply
 * stores it, null starts over, and an empty token stops loading more. Replies and errors pass
 * through onSuccess and onError to onBeanResult and onErrorResult. Those fill the list, switch to
 * the empty or error state, and stop the refresh animations.
 */
package com.talnolin.pet.ui.activity.mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.ui.adapter.goods.TopicGoodsAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/MallTopicListActivity")
public class MallTopicListActivity extends BaseActivity implements ProfileContract.ProfileListener {

    @BindView(R.id.title)
    CommonTitleView mCommonTitleView; //标题
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout; //刷新
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    /**
     * Stays 1 when the route carries no topicId; set by the ARouter inject call in initViews.
     */
    @Autowired(name = "topicId")
    int topicId=1;
    @Autowired(name = "title")
    String pageTitle;

    private PetPresenter goodsPresenter;
    private TopicGoodsAdapter goodsAdapter;
    private List<TopicGoodsListBean.TopicGood> goodsList = new ArrayList<>();
    /**
     * Paging token from the last reply; null asks for the first page.
     */
    private String nextPage;

    @Override
    public void onSuccess(int requestCode, Object object) {
        onBeanResult(requestCode, (BaseBean) object);
    }

    @Override
    public void onError(int requestCode, Object object) {
        onErrorResult(requestCode, (NetworkException) object);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meradog_list;
    }

    @Override
    protected void initViews() {

        // Must run before pageTitle is read on the next line.
        ARouter.getInstance().inject(this);

        if (!TextUtils.isEmpty(pageTitle)){mCommonTitleView.setTitleText(pageTitle);}
        // Four dp of padding on the left and right, none at the top or bottom.
        recyclerView.setPadding(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(4.0F), 0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(4.0F), 0);
        recyclerView.setEmptyView(viewNoData);
        goodsAdapter = new TopicGoodsAdapter(goodsList);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(goodsAdapter);


        //init recyclerView优化
        recyclerView.setItemViewCacheSize(20);  //缓存，以空间换时间
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.showLoading();
    }

    @OnClick(R.id.img_cart)
    public void click(View v) {
        if (!PetUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.img_cart:
                    // The cart opens only when checkLogin returns true.
                    if (AppState.currentUser.checkLogin()) {
                        AppRouter.openShopcart();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initData() {

        // Retry starts over from the first page.
        viewNoData.setRetryHandler(() -> reloadData()); //重新加载
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag so loading more works again once paging restarts.
                refreshLayout.setNoMoreData(false);
                loadGoods(true);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoods(false);
            }
        });
        //标题栏
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MallTopicListActivity.this.finish();
            }
        });
        recyclerView.addOnItemTouchListener(
                new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        // Skips taps without data; position indexes goodsList directly, so the
                        // adapter must show goodsList in the same order.
                        if (!PetUtils.isFastClick() && !PetUtils.isListEmpty(goodsList) && goodsList.get(position) != null) {

                            AppRouter.openGoodsDetails(goodsList.get(position).getGoods_id(),
                                    11);
                        }
                    }

                    @Override
                    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    }
                });
    }

    private void reloadData() {
        loadGoods(true);
    }

    @Override
    protected void handleIntentExtras(Bundle intent) {
        // loadGoods(true) calls goodsAdapter.notifyDataSetChanged, so the adapter built in
        // initViews must exist when this runs.
        goodsPresenter = new PetPresenter(this);
        addLifecycleCallback(goodsPresenter);
        loadGoods(true);
    }

    /**
     * With init, the list and token are cleared so the request asks for the first page; otherwise
     * the stored token fetches the next page and its rows are appended.
     */
    private void loadGoods(boolean init) {
        if (init) {
            nextPage = null;
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
        }
        goodsPresenter.loadByName(topicId, nextPage);//加载专题商品
    }

    public void onBeanResult(int requestId, BaseBean result) {
        // Only replies with code 112015 are read; for any other code the refresh animations are
        // just stopped.
        if (requestId == 112015) {
            if (result instanceof TopicGoodsListBean) {
                TopicGoodsListBean goodsListBean = (TopicGoodsListBean) result;
                nextPage = goodsListBean.getNext();
                // An empty or missing token marks the last page.
                if (TextUtils.isEmpty(nextPage)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty page shows the empty state only when nothing was loaded before; earlier
                // pages stay visible.
                if (PetUtils.isListEmpty(goodsListBean.getList())) {
                    if (goodsList.isEmpty()) {
                        recyclerView.showEmpty();
                    }
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Rows are appended, so a refresh relies on loadGoods(true) having cleared the
                    // list first.
                    goodsList.addAll(goodsListBean.getList());
                    goodsAdapter.notifyDataSetChanged();
                }
            } else {
                // A reply of another type is treated as no data.
                recyclerView.showEmpty();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        finishRefreshing();
    }

    public void onErrorResult(int requestId, NetworkException nhe) {
        finishRefreshing();
        // The error state replaces the grid only when nothing has loaded yet; otherwise the loaded
        // rows stay and only the toast shows.
        if (112015 == requestId && goodsList.isEmpty()) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(nhe.getErrorMessage())) {
            ToastUtil.show(nhe.getErrorMessage());
        }
    }

    private void finishRefreshing() {
        // Skips the layout if its binding has been cleared.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }


}
