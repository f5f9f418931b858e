/*
 * Shows a paged list of mall orders for one order status, which comes from the fragment arguments.
 * loadOrders sends a request through PetPresenter with the status and a cursor. Replies come back
 * through onSuccess or onError, which pass them to handleResponse or handleError. A list reply
 * appends its items, stores the next cursor and tells the refresh layout when no pages remain. A
 * refresh, a retry, a 112012 or 112013 reply with code 1, and any OrderStatusEvent clear the list
 * and cursor and start again from the first page.
 */
package com.talnolin.pet.ui.fragment.mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.event.OrderStatusEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.mvp.bean.order.MallOrderListBean;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.ui.adapter.goods.MallOrderAdapter;
import com.talnolin.pet.util.AppRouter;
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

public class MallOrderFragment extends BaseFragment implements ProfileContract.ProfileListener {
    public static final String ORDER_STATUS_KEY = "ORDER_STATUS";

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    // presenters
    private PetPresenter presenter;

    /**
     * Cursor taken from the last list reply and sent with the next load-more; it is set to null
     * when loading starts from the beginning, and an empty value from the server marks the last
     * page.
     */
    private String nextCursor;
    private List<MallOrderItemBean> orderItems = new ArrayList<>();
    private MallOrderAdapter adapter;

    /**
     * Status filter sent with every list request; initViews replaces this default with the value
     * stored under ORDER_STATUS_KEY.
     */
    private int orderStatus = 0;


    @Override
    public void onSuccess(int type, Object response) {
        handleResponse(type, (BaseBean) response);
    }

    @Override
    public void onError(int type, Object error) {
        handleError(type, (NetworkException) error);
    }

    /**
     * The status goes into the arguments bundle rather than a field, so it is still there when the
     * fragment is re-created and is read back in initViews.
     */
    public static MallOrderFragment newInstance(int orderStatus) {
        MallOrderFragment fragment = new com.talnolin.pet.ui.fragment.mall.MallOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_STATUS_KEY, orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initViews() {
        // Depends on the arguments set by newInstance: getArguments returns null for a fragment
        // built without them, and a bundle without the key reads as 0.
        orderStatus = getArguments().getInt(ORDER_STATUS_KEY);
        //初始化presenter
        initPresenter();
        recyclerView.setBackgroundResource(R.color.bg_color);
        recyclerView.setEmptyView(viewNoData);
        adapter = new MallOrderAdapter(orderItems);
        // The presenter must exist before this line, because the adapter receives it as its
        // listener.
        adapter.setListener(presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(attachedActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Taps for which isFastClick returns true are ignored, so a quick second tap does
                // not open the detail screen again.
                if (!PetUtils.isFastClick()) {
                    AppRouter.openMallOrderDetail((MallOrderItemBean) baseQuickAdapter.getData().get(position));
                }
            }
        });

        // The first page is requested at once, with the loading state shown until a reply arrives.
        recyclerView.showLoading();
        loadOrders(true);
    }

    private void initPresenter() {
        presenter = new PetPresenter(this);
        addLifecycleCallback(presenter);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The no-data view's retry action reloads from the first page.
        viewNoData.setRetryHandler(() -> reload());
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> onLoadMore(refreshLayout));
    }

    private void reload() {
        loadOrders(true);
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data state that an earlier last page set; without this, load-more
        // would stay blocked after the refresh.
        refreshLayout.setNoMoreData(false);
        loadOrders(true);
    }


    private void onLoadMore(RefreshLayout refreshLayout) {
        loadOrders(false);
    }

    private void loadOrders(boolean isRefresh) {
        // A refresh drops the cursor and the shown items first, so its reply is appended to an
        // empty list. A load-more keeps both and asks for the page after nextCursor.
        if (isRefresh) {
            nextCursor = null;
            orderItems.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.deletePetWithReason(orderStatus, nextCursor);
    }

    public void handleResponse(int type, BaseBean result) {
        switch (type) {
            // order list page
            case 112010:
                // These fields are null once the view bindings are cleared, so a late reply is
                // dropped.
                if (recyclerView == null || refreshLayout == null) {
                    break;
                }
                if (result instanceof MallOrderListBean) {
                    MallOrderListBean bean = (MallOrderListBean) result;
                    // Example: a reply with three orders and next "abc" appends the three orders
                    // and keeps "abc" for the next load-more. A reply with an empty next also
                    // marks the list as finished.
                    this.nextCursor = bean.getNext();
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (PetUtils.isListEmpty(bean.getList())) {
                        // An empty page shows the empty view only when nothing was loaded before;
                        // a later empty page keeps the orders already shown.
                        if (orderItems.isEmpty()) {
                            recyclerView.showEmpty();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        orderItems.addAll(bean.getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A reply of any other bean type is handled like an empty result.
                    recyclerView.showEmpty();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;

            // For this type and 112013, a result code of 1 reloads the list from the first page.
            case 112012:
                if (result.getCode() == 1) {
                    loadOrders(true);
                }
                break;

            case 112013:
                if (result.getCode() == 1) {
                    loadOrders(true);
                }
                break;

            case 112019:
                if (result.getCode() == 1) {
                    ToastUtil.show(getResources().getString(R.string.order_cancel_success));
                    // This fragment is registered too, so posting the event also makes it reload
                    // through onOrderStatusEvent, along with any other registered subscriber.
                    EventBus.getDefault().post(new OrderStatusEvent());
                }
                break;

            default:
                break;
        }
        // Runs for every type, including unmatched ones, so the refresh and load-more indicators
        // and the loading dialog end after any reply.
        finishRefreshing();
    }

    public void handleError(int type, NetworkException error) {
        finishRefreshing();
        // Only a failed list request with no orders shown swaps in the error view; other failures
        // just show the message.
        if (112010 == type && recyclerView != null && orderItems.isEmpty()) {
            recyclerView.showError();
        }
        // A toast appears only when the error carries non-empty text.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    private void finishRefreshing() {
        // Skipped when the bindings have already cleared the layout field.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed so the rest of destruction is not
        // interrupted.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }

    }

    @Subscribe
    public void onOrderStatusEvent(OrderStatusEvent event) {
        // Any non-null event restarts the list from the first page, including the event posted
        // from the 112019 branch.
        if (event != null) {
            loadOrders(true);
        }
    }


}
