/*
 * Shows one status tab of the user's orders as a paged list and opens an order's details on tap.
 * newInstance stores the status in the arguments, and initView reads it, builds the list and
 * requests the first page through OrderPresenter. Replies come back through onSuccess and onError.
 * nextPage carries the cursor between calls, and a refresh or retry clears it and the rows before
 * asking again.
 */
package com.talnolin.pet.ui.fragment.my;

import android.os.Bundle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.contract.MvpContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.order.OrderItemBean;
import com.talnolin.pet.mvp.bean.order.OrderListBean;
import com.talnolin.pet.mvp.presenter.OrderPresenter;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.ui.adapter.OrderAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description订单列表
 */
public class OrderFragment extends BaseFragment implements MvpContract.ContractView {

  @BindView(R.id.recyclerView)
  EmptyRecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.view_no_data)
  NoDataOrErrorView viewNoData;

  private OrderAdapter adapter;
  private String nextPage;
  private List<OrderItemBean> orders = new ArrayList<>();
  /**
   * Read from the arguments in initView and sent unchanged with every page request.
   */
  private int status = 0;
  private OrderPresenter orderPresenter;

  @Override
  public void onSuccess(int what, Object result) {
    handleResult(what, (BaseBean) result);
  }

  @Override
  public void onError(int what, Object result) {
    handleError(what, (ApiError) result);
  }

  /**
   * Writes the status argument that initView reads; a fragment built without it has null
   * arguments, and initView fails on that read.
   */
  public static OrderFragment newInstance(int status) {
    OrderFragment orderFragment = new OrderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("order_status", status);
    orderFragment.setArguments(bundle);
    return orderFragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_order;
  }

  @Override
  protected void initView() {
    status = getArguments().getInt("order_status");
    initPresenter();

    recyclerView.setBackgroundResource(R.color.bg_color);
    recyclerView.setEmptyView(viewNoData);
    adapter = new OrderAdapter(orders);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);
    //订单详情
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!AppUtils.isFastClick()) {
          // Takes the order id from the adapter's data at the clicked position; repeat taps in
          // quick succession are ignored.
          Navigator.openOrderDetail(((OrderItemBean) adapter.getData().get(position)).getOrderId());
        }
      }
    });
    // Runs after the adapter exists, since loadData clears the list and redraws the adapter.
    loadData(true);
  }

  private void initPresenter() {
    orderPresenter = new OrderPresenter(this);
    addPresenter(orderPresenter);
  }

  /**
   * Uses adapter, so initView must have run first.
   */
  @Override
  protected void initListener() {
    viewNoData.setRetryHandler(this::retry);
    refreshLayout.setOnRefreshListener(this::onRefresh);
    refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    adapter.a((BaseQuickAdapter.OnItemChildClickListener) (baseAdapter, view, position) -> onChildClick(baseAdapter, view, position));
  }

  private void retry() {
    loadData(true);
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // Resets the no-more-data state left by the last page, so load-more works again after a
    // refresh.
    refreshLayout.setNoMoreData(false);
    loadData(true);
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    loadData(false);
  }

  /**
   * A refresh drops the cursor and the rows; load-more keeps both and asks for the page after
   * nextPage. The indicator shown after the request starts is hidden in finishRefresh.
   */
  private void loadData(boolean isRefresh) {
    if (isRefresh) {
      nextPage = null;
      orders.clear();
      adapter.notifyDataSetChanged();
    }
    orderPresenter.loadOrderList(status, nextPage);
    showLoading();
  }

  public void handleResult(int what, BaseBean result) {
    // Only replies tagged 111002 are order pages; refreshLayout is null after unbinding, so a late
    // reply only reaches finishRefresh.
    if (what == 111002 && refreshLayout != null) {
      if (result instanceof OrderListBean) {
        OrderListBean bean = (OrderListBean) result;
        nextPage = bean.getNext();
        if (TextUtils.isEmpty(nextPage)) {
          refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据了
        }
        // For example, an empty second page keeps the first page's rows and shows no empty view.
        if (AppUtils.isEmpty(bean.getList())) {
          if (orders.isEmpty()) {
            recyclerView.showEmpty();
          }
          // An empty page triggers the same refreshLayout.finishLoadMoreWithNoMoreData() call as a missing next token.
          refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          orders.addAll(bean.getList());
          adapter.notifyDataSetChanged();
        }
      } else {
        // Any other result type is handled as an empty last page.
        recyclerView.showEmpty();
        refreshLayout.finishLoadMoreWithNoMoreData();
      }
    }
    finishRefresh();
  }

  public void handleError(int what, ApiError error) {
    finishRefresh();
    // The error view appears only when no orders are listed; existing rows stay, and the message
    // is only toasted.
    if (111002 == what && orders.isEmpty()) {
      recyclerView.showError();
    }
    if (!TextUtils.isEmpty(error.getErrorMsg())) {
      ToastUtils.show(error.getErrorMsg());
    }
  }

  private void finishRefresh() {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
    hideLoading();
  }

  // 子控件点击暂无处理
  private static void onChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
  }

}
