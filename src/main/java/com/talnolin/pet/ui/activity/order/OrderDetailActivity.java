/*
 * Shows one order's details: status, kennel, pet, prices, order number, times and a logistics
 * list. initView injects orderId from the "order_id" extra and connects the recycler to
 * logisticsList through LogisticsAdapter. initData creates the presenter and requests the detail.
 * Results arrive through onDataLoaded or onDataError and are handled by request code; only 111003
 * is acted on, either binding the OrderDetailBean or switching the empty view to no-data or error.
 * The shared video player is paused in onPause and released in onDestroy.
 */
package com.talnolin.pet.ui.activity.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.model.OrderStatus;
import com.talnolin.pet.mvp.contract.MvpContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.order.OrderDetailBean;
import com.talnolin.pet.mvp.presenter.OrderPresenter;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.ui.adapter.LogisticsAdapter;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.ImageLoader;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.video.VideoPlayerManager;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Route(path = "/order/OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity implements MvpContract.ContractView {

    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView view_no_data;
    @BindView(R.id.ly_detail_order)
    NestedScrollView lyDetailOrder;

    @BindView(R.id.tv_order_detail_status_tips)
    RTextView tvOrderDetailStatusTips;
    @BindView(R.id.tv_kennel_name)
    RTextView tvKennelName;
    @BindView(R.id.tv_order_unit_price)
    RTextView tvOrderUnitPrice;
    @BindView(R.id.order_detail_delivery_time)
    TextView orderDetailDeliveryTime;
    @BindView(R.id.order_detail_payment_time)
    TextView orderDetailPaymentTime;
    @BindView(R.id.iv_order_img)
    RImageView ivOrderImg;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_pet_price)
    TextView tvOrderPetPrice;
    @BindView(R.id.tv_order_count)
    RTextView tvOrderCount;
    @BindView(R.id.tv_order_pet_freight)
    TextView tvOrderPetFreight;
    @BindView(R.id.tv_order_detail_payment)
    TextView tvOrderDetailPayment;
    @BindView(R.id.tv_order_detail_order_num)
    TextView tvOrderDetailOrderNum;
    @BindView(R.id.tv_order_detail_create_time)
    TextView tvOrderDetailCreateTime;
    @BindView(R.id.tv_order_detail_payment_time)
    TextView tvOrderDetailPaymentTime;
    @BindView(R.id.tv_order_detail_delivery_time)
    TextView tvOrderDetailDeliveryTime;
    @BindView(R.id.tv_order_detail_status)
    RTextView tvOrderDetailStatus;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text1)
    RTextView text1;
    @BindView(R.id.text2)
    RTextView text2;

    /**
     * Set by ARouter.inject and left at 0 when the extra is absent. It is passed directly to
     * getOrderDetail.
     */
    @Autowired(name = "order_id")
    int orderId;

    /**
     * The adapter holds this list from initView onward. bindOrder appends to it in place and
     * notifies the adapter, so the list object must not be replaced.
     */
    private List<OrderDetailBean.LogisticsBean> logisticsList = new ArrayList<>();
    private LogisticsAdapter logisticsAdapter;
    /**
     * Null until a 111003 reply is bound.
     */
    private OrderDetailBean orderDetail;
    private OrderPresenter orderPresenter;

    @Override
    public void onDataLoaded(int requestCode, Object data) {
        // The cast is unchecked, so the presenter must deliver a BaseBean here.
        onBeanResult(requestCode, (BaseBean) data);
    }

    @Override
    public void onDataError(int requestCode, Object data) {
        onErrorResult(requestCode, (ApiError) data);
    }


    @Override
    protected void initView() {
        // Must run before loadOrder reads orderId.
        ARouter.getInstance().inject(this);
        logisticsAdapter = new LogisticsAdapter(logisticsList);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(logisticsAdapter);
        // The same bold asset typeface is used for the unit price, the freight and the total
        // payment.
        Typeface mFontTypeFace = Typeface.createFromAsset(getAssets(), "fonts/dinalternatebold.ttf");
        tvOrderUnitPrice.setTypeface(mFontTypeFace);
        tvOrderPetFreight.setTypeface(mFontTypeFace);
        tvOrderDetailPayment.setTypeface(mFontTypeFace);


    }

    private void retryLoad() {
        loadOrder();
    }

    @Override
    protected void initListeners() {
        // Retry sends getOrderDetail again for the same orderId.
        view_no_data.setRetryHandler(this::retryLoad);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isFastClick()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        orderPresenter = new OrderPresenter(this);
        attachPresenter(orderPresenter);
        loadOrder();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    private void loadOrder() {
        orderPresenter.getOrderDetail(orderId);
        // hideLoading at the end of either result handler clears this indicator.
        showLoading();
    }

    public void onBeanResult(int requestCode, BaseBean bean) {
        switch (requestCode) {
            // 111003 is the getOrderDetail reply. A bean of any other type shows the no-data
            // state.
            case 111003:
                if (bean instanceof OrderDetailBean) {
                    orderDetail = (OrderDetailBean) bean;
                    if (orderDetail != null) {
                        bindOrder();
                        lyDetailOrder.setVisibility(View.VISIBLE);
                        view_no_data.setState(EmptyState.NONE);
                    } else {
                        view_no_data.setState(EmptyState.NO_DATA);
                    }
                } else {
                    view_no_data.setState(EmptyState.NO_DATA);
                }
                break;

            default:
                break;

        }
        // Runs for every request code, so the loading view always ends.
        hideLoading();
    }

    /**
     * Copies orderDetail into the views. The unit price and the pet price both show the same
     * getPrice value.
     */
    private void bindOrder() {
        new OrderStatus(orderDetail.getStatus());
        tvOrderDetailStatus.setText(orderDetail.getStatus_desc());
        tvOrderDetailStatusTips.setText(orderDetail.getStatus_tip());
        tvKennelName.setText(orderDetail.getKennel());
        tvOrderUnitPrice.setText(orderDetail.getPrice());
        ImageLoader.display(orderDetail.getAvatar(), ivOrderImg);
        // A dog sex of 2 selects the girl icon; any other value shows the boy icon.
        if (orderDetail.getDogSex()==2) {
            imgSex.setImageResource(R.drawable.svg_img_girl);
        } else {
            imgSex.setImageResource(R.drawable.svg_img_boy);
        }
        tvOrderTitle.setText(orderDetail.getName());
        tvOrderPetPrice.setText(orderDetail.getPrice());
        tvOrderPetFreight.setText(orderDetail.getFreightPrice());
        tvOrderDetailPayment.setText(orderDetail.getTotalPrice());
        tvOrderDetailOrderNum.setText(orderDetail.getOrderNum());
        tvOrderDetailCreateTime.setText(orderDetail.getCreateTime());
        // The payment-time rows are shown only when the value is non-empty and not "0". For
        // example, a value of "0" leaves both rows in their layout state, and this method never
        // hides them again.
        if(!TextUtils.isEmpty(orderDetail.getPayTime()) && !orderDetail.getPayTime().equals("0")) {
            orderDetailPaymentTime.setVisibility(View.VISIBLE);
            tvOrderDetailPaymentTime.setVisibility(View.VISIBLE);
            tvOrderDetailPaymentTime.setText(orderDetail.getPayTime());
        }


        // Appends to the list the adapter already holds, then tells the adapter to redraw
        // everything. addAll needs a non-null list from getLogistics.
        logisticsList.addAll(orderDetail.getLogistics());
        logisticsAdapter.notifyDataSetChanged();

    }

    public void onErrorResult(int requestCode, ApiError error) {
        switch (requestCode) {
            // A failed detail load hides the scroll body and shows the error view, whose retry
            // handler calls loadOrder.
            case 111003:
                lyDetailOrder.setVisibility(View.GONE);
                view_no_data.setState(EmptyState.ERROR_DATA);
                break;

            default:
                break;

        }
        // The message is toasted only when it is non-empty.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(error.getMessage());
        }
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player singleton whenever this screen leaves the foreground.
        VideoPlayerManager.getInstance().pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player after the activity's own teardown has run.
        VideoPlayerManager.getInstance().release();
    }

}
