/*
 * Shows a pre-payment summary for one pet order and lets the user submit it. initView injects
 * orderId from the intent, and initData creates the presenter and requests the order. The
 * presenter answers through onDataLoaded or onDataError, which pass the request code to
 * onBeanResult or onErrorResult. A PayBeforeBean reply is stored in payBeforeBean and bound to the
 * views. Submitting needs that bean with a non-zero address id; a PayBean reply then opens the
 * order detail screen and closes this one. An AddrBean posted on the default EventBus replaces the
 * stored address and rebinds only the address rows.
 */
package com.talnolin.pet.ui.activity.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.contract.MvpContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.AddrBean;
import com.talnolin.pet.mvp.bean.order.PayBean;
import com.talnolin.pet.mvp.bean.order.PayBeforeBean;
import com.talnolin.pet.mvp.presenter.OrderPresenter;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.ImageLoader;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
@Route(path = "/order/FillOrderActivity")
public class FillOrderActivity extends BaseActivity implements MvpContract.ContractView {

    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView view_no_data;
    @BindView(R.id.ly_fill_order)
    LinearLayout ly_fill_order;

    @BindView(R.id.tv_order_name_phone)
    RTextView tvOrderNamePhone;
    @BindView(R.id.tv_order_address_detail)
    RTextView tvOrderAddressDetail;
    @BindView(R.id.tv_order_seller_name)//kennel
    RTextView tvOrderSellerName;
    @BindView(R.id.order_seller_guarantee)
    RTextView orderSellerGuarantee;
    @BindView(R.id.txt_addr)//addr
    RTextView txt_addr;
    @BindView(R.id.iv_order_img)
    RImageView ivOrderImg;
    @BindView(R.id.img_sex)
    ImageView img_sex;
    @BindView(R.id.tv_order_title)//name
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_unit_price)//price
    RTextView tvOrderUnitPrice;
    @BindView(R.id.tv_order_count)
    RTextView tvOrderCount;
    @BindView(R.id.txt_express_name)//mode
    RTextView txt_express_name;
    @BindView(R.id.txt_express_price)//price
    RTextView txt_express_price;
    @BindView(R.id.tv_order_amount_payable)//price
    RTextView tvOrderAmountPayable;

    /**
     * Set by ARouter.inject in initView from the "id" extra and left at 0 when the extra is
     * absent. Both getOrder and submitOrder receive it.
     */
    @Autowired(name = "id")
    int orderId;

    private OrderPresenter orderPresenter;
    /**
     * Holds the latest pre-payment data and is null until request 111001 succeeds. While it is
     * null, submit taps and address events are ignored.
     */
    private PayBeforeBean payBeforeBean;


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
        // Sets orderId from the intent. loadOrder reads orderId, so this must happen before the
        // request is sent.
        ARouter.getInstance().inject(this);
        // The count row is never shown on this screen. The order body stays hidden until a
        // PayBeforeBean arrives.
        tvOrderCount.setVisibility(View.GONE);
        ly_fill_order.setVisibility(View.GONE);
        // One asset typeface is loaded here and shared by the three price views.
        Typeface mFontTypeFace = Typeface.createFromAsset(getAssets(), "fonts/dinalternatebold.ttf");
        tvOrderAmountPayable.setTypeface(mFontTypeFace);
        txt_express_price.setTypeface(mFontTypeFace);
        tvOrderUnitPrice.setTypeface(mFontTypeFace);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        orderPresenter = new OrderPresenter(this);
        attachPresenter(orderPresenter);
        loadOrder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_order;
    }


    private void loadOrder() {
        orderPresenter.getOrder(orderId);
        // hideLoading at the end of either result handler clears this indicator.
        showLoading();
    }

    /**
     * Copies payBeforeBean into the views. The kennel, pet and freight blocks are each skipped
     * when their sub-object is null, which leaves the layout's defaults. The total payable is set
     * in every case.
     */
    private void bindOrder() {
        if (payBeforeBean == null) {
            finish();
        }
        bindAddress();
        if (payBeforeBean.getKennel() != null) {
            tvOrderSellerName.setText(payBeforeBean.getKennel().getKennel());
            txt_addr.setText(payBeforeBean.getKennel().getAddr());
            // A surety of 1 shows the guarantee badge; any other value hides it.
            if (payBeforeBean.getKennel().getSurety() == 1) {
                orderSellerGuarantee.setVisibility(View.VISIBLE);
            } else {
                orderSellerGuarantee.setVisibility(View.GONE);
            }
        }
        if (payBeforeBean.getPet() != null) {
            ImageLoader.display(payBeforeBean.getPet().getAvatar(), ivOrderImg);
            tvOrderTitle.setText(payBeforeBean.getPet().getName());
            tvOrderUnitPrice.setText(payBeforeBean.getPet().getPrice());
            // A sex of 2 selects the girl icon; every other value, including 0, shows the boy
            // icon.
            if (payBeforeBean.getPet().getSex() == 2) {
                img_sex.setImageResource(R.drawable.svg_img_girl);
            } else {
                img_sex.setImageResource(R.drawable.svg_img_boy);
            }
        }
        if (payBeforeBean.getFreight() != null) {
            txt_express_name.setText(payBeforeBean.getFreight().getMode());
            txt_express_price.setText(payBeforeBean.getFreight().getPrice());
        }
        tvOrderAmountPayable.setText(payBeforeBean.getPrice());

    }

    private void bindAddress() {
        // An address id of 0 counts as no address, so the hint strings show. For example, a server
        // address with id 0 still shows the tips, and submit stays blocked.
        if (payBeforeBean.getAddr() == null || payBeforeBean.getAddr().getAddrId() == 0) {
            tvOrderNamePhone.setText(getString(R.string.fill_order_name_phone_tip));
            tvOrderAddressDetail.setText(getString(R.string.fill_order_name_address_tip));
        } else {
            // Name and phone share one line, separated by four spaces.
            tvOrderNamePhone.setText(payBeforeBean.getAddr().getName() + "    " + payBeforeBean.getAddr().getPhone());
            tvOrderAddressDetail.setText(payBeforeBean.getAddr().getAddr());
        }
    }

    private void retryLoad() {
        loadOrder();
    }

    @Override
    protected void initListeners() {
        // Retry sends the same getOrder request again.
        view_no_data.setRetryHandler(this::retryLoad);
        title.setBackClickListener(this::onBackClick);
        // This registration pairs with the unregister in onDestroy and lets onTabChangeEvent
        // receive AddrBean events.
        EventBus.getDefault().register(this);
    }

    private void onBackClick(View v) {
        // Every tap handler here is gated by isFastClick so rapid repeat taps are dropped.
        if (!AppUtils.isFastClick()) {
            finish();
        }
    }


    @OnClick({R.id.rl_manager_address, R.id.tv_order_submit_orders})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_manager_address:
                if (!AppUtils.isFastClick()) {
                    // Opens the address list with true. This screen's address changes only when an
                    // AddrBean is posted on the EventBus and handled by onTabChangeEvent.
                    Navigator.openAddressList(true);
                }
                break;
            case R.id.tv_order_submit_orders:
                // Submission needs loaded data and an address with a non-zero id. Otherwise the
                // tap does nothing and shows no message.
                if (!AppUtils.isFastClick() && payBeforeBean != null && payBeforeBean.getAddr() != null
                        && payBeforeBean.getAddr().getAddrId() != 0) {
                    orderPresenter.submitOrder(orderId, payBeforeBean.getAddr().getAddrId());
                }
                break;

            default:
                break;
        }
    }

    public void onBeanResult(int requestCode, BaseBean bean) {
        switch (requestCode) {
            // 111001 is the getOrder reply. A bean of any other type is shown as no data.
            case 111001:
                if (bean instanceof PayBeforeBean) {
                    payBeforeBean = (PayBeforeBean) bean;
                    if (payBeforeBean != null) {
                        bindOrder();
                        ly_fill_order.setVisibility(View.VISIBLE);
                        view_no_data.setState(EmptyState.NONE);
                    } else {
                        view_no_data.setState(EmptyState.NO_DATA);
                    }
                } else {
                    view_no_data.setState(EmptyState.NO_DATA);
                }
                break;
            // 111004 carries the submit result. The returned order id opens the detail screen and
            // this screen finishes. Other bean types are ignored, but loading still ends.
            case 111004:
                if (bean instanceof PayBean) {
                    Navigator.openOrderDetail(((PayBean) bean).getOrderId());
                    finish();
                }
                break;

            default:
                break;

        }
        // Runs for every request code, so the loading view clears even for codes that are not
        // handled.
        hideLoading();
    }

    public void onErrorResult(int requestCode, ApiError error) {
        switch (requestCode) {
            // Only a failed order load swaps the body for the error view. Other failures, such as
            // a submit, keep the form visible and only show a toast.
            case 111001:
                ly_fill_order.setVisibility(View.GONE);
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
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregister is swallowed.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            // ignored when not registered
        }
    }

    @Subscribe
    public void onTabChangeEvent(AddrBean bean) {
        // Events that arrive before the order has loaded are dropped. Otherwise only the address
        // rows refresh, and the new address id is the one submit will send.
        if (bean != null && payBeforeBean != null) {
            payBeforeBean.setAddr(bean);
            bindAddress();
        }

    }

}
