/*
 * Shows goods search results for a keyword as a two-column grid with pull-to-refresh and
 * cursor-based paging. onResult sets the keyword and calls loadData, which asks the
 * ReportPresenter for one "goods" page. The reply comes back through onSuccess or onError into
 * handleData or handleError. goodsList is the list the adapter displays, so each change to it is
 * followed by notifyDataSetChanged. nextCursor carries the paging position between requests: a
 * refresh clears the list and the cursor, while load-more keeps both and appends the next page.
 */
package com.talnolin.pet.ui.fragment.search;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.callback.StringResultCallback;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;
import com.talnolin.pet.mvp.bean.pet.FilterBean;
import com.talnolin.pet.mvp.bean.pet.MoreFilterBean;
import com.talnolin.pet.mvp.bean.search.SearchBean;
import com.talnolin.pet.mvp.contract.AddressContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.ReportPresenter;
import com.talnolin.pet.ui.adapter.goods.TopicGoodsAdapter;
import com.talnolin.pet.ui.dialog.PetFilterDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.SearchGoodFilterView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGoodFragment extends BaseFragment implements StringResultCallback, MessageContract.MessageListener,
        AddressContract.AddressListener, ImageContract.ImageListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    @BindView(R.id.spfv)
    SearchGoodFilterView spfv;
    @BindView(R.id.rl_null)
    FrameLayout rl_null;

    /**
     * Handed to TopicGoodsAdapter at construction and only cleared or appended in place, never
     * reassigned, so the adapter keeps seeing the current goods.
     */
    private List<TopicGoodsListBean.TopicGood> goodsList = new ArrayList<>();
    private List<MoreFilterBean> moreFilters;
    private Map<String, Integer> filterCounts = new HashMap<>();
    private TopicGoodsAdapter adapter;

    private ReportPresenter reportPresenter;
    /**
     * Set by a refreshing load and cleared after the first non-empty page, so the grid jumps back
     * to the top once per new search or refresh, not on each load-more.
     */
    private boolean scrollToTop;
    private String keyword;
    /**
     * Null asks for the first page; an empty value returned by the server marks the last page.
     */
    private String nextCursor;
    private PetFilterDialog filterDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_good_layout;
    }

    /**
     * Results must be BaseBean instances; the result type tells handleData how to read them.
     */
    @Override
    public void onSuccess(int resultType, Object data) {
        handleData(resultType, (BaseBean) data);
    }

    /**
     * Failures must arrive as NetworkException; handleError shows their message as a toast.
     */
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
        //对RecyclerView进行设置
        recyclerView.setPadding(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(4.0F), 0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(4.0F), 0);
        recyclerView.setEmptyView(viewNoData);
        adapter = new TopicGoodsAdapter(goodsList);

        recyclerView.setLayoutManager(new GridLayoutManager(attachedActivity, 2));
        recyclerView.setAdapter(adapter);
        // Keeps up to 20 off-screen item views ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
    }

    private void initPresenter() {
        reportPresenter = new ReportPresenter(this);
        addLifecycleCallback(reportPresenter);
    }

    public void handleData(int resultType, BaseBean data) {
        switch (resultType) {
            case 109001:
                if (data instanceof SearchBean) {
                    SearchBean searchBean = (SearchBean) data;
                    // Stored before anything else so the next load-more continues after this page;
                    // an empty value ends paging for this search.
                    nextCursor = searchBean.getNext();
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    goodsList.addAll(searchBean.getGoods());
                    // Checked after appending, so an empty page that follows earlier results
                    // leaves the grid and filter bar as they are, and the empty view appears only
                    // when the whole search has no goods.
                    if (PetUtils.isListEmpty(goodsList)) {
                        recyclerView.showEmpty();
                    } else {
                        adapter.notifyDataSetChanged();
                        spfv.setVisibility(View.VISIBLE);
                        if (scrollToTop) {
                            recyclerView.scrollToPosition(0);
                            scrollToTop = false;
                        }
                    }
                } else {
                    recyclerView.showEmpty();
                }
                break;
            case 105004:
                // Keeps the filter list from the other result type; the grid is not touched.
                moreFilters = ((FilterBean) data).getFilters();
                break;
        }
        // Runs after every result type, ending the refresh and load-more animations and the
        // loading dialog.
        finishLoading();
    }

    public void handleError(int resultType, NetworkException exception) {
        finishLoading();
        // The error view appears, and the filter bar and rl_null are hidden, only when no goods
        // are listed. With goods already listed the toast below is the only feedback.
        if (109001 == resultType && PetUtils.isListEmpty(goodsList)) {
            //如果当前商品列表为空，提示失败.
            recyclerView.showError();
            spfv.setVisibility(View.GONE);
            rl_null.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
    }

    @Override
    protected void initData() {
        viewNoData.setRetryHandler(() -> reloadData());
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> refreshData(layout));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> loadMoreData(layout));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Ignores rapid repeat taps and positions that hold no goods item before opening
                // the details screen.
                if (!PetUtils.isFastClick()
                        && !PetUtils.isListEmpty(goodsList)
                        && goodsList.get(position) != null) {
                    AppRouter.openGoodsDetails(goodsList.get(position).getGoods_id(), 11);
                }
            }
        });
        //设置筛选条件选择后的回调.
        spfv.setOnClickListener(new SearchGoodFilterView.OnFilterSelectListener() {
            @Override
            public void onFilterSelected(int businessType) {

            }
        });
    }

    private void reloadData() {
        loadData(true);
    }

    /**
     * Load-more is switched back on before the reload, so the refreshed search can page past its
     * first result.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        loadData(true);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * 关闭刷新动画
     */
    private void finishLoading() {
        // refreshLayout is set to null when the view binding unbinds, so the check keeps a late
        // network reply from failing here.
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
        // An empty keyword or the one already shown is ignored, so repeating the same search
        // neither reloads nor shows the loading dialog.
        if (!TextUtils.isEmpty(result) && !result.equals(keyword)) {
            keyword = result;
            loadData(true);
            showLoading();
        }
    }

    public void loadData(boolean isRefresh) {
        // A refresh clears the cursor and the list and notifies the adapter before the request, so
        // the grid is empty while the first page loads and new results are not appended to old
        // ones; load-more skips this and sends the saved cursor.
        if (isRefresh) {
            nextCursor = null;
            scrollToTop = true;
            goodsList.clear();
            adapter.notifyDataSetChanged();
            resetState();
        }
        reportPresenter.submitReport(keyword, "goods", nextCursor);
    }

    private void resetState() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only when it exists and is showing, then dropped so it is not
        // reused.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
            filterDialog = null;
        }
    }
}
