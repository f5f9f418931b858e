/*
 * Shows the price breakdown of an already created order, lets the user choose a payment type and
 * then pays for it. The order reaches createOrderBean through ARouter injection in initViews, and
 * handleIntentExtras creates the presenter, checks the order and fills the price views. Tapping
 * pay sends the order ids and payType through the presenter. A successful reply for event 112018
 * that carries a PayContent is then handed to PayManager, whose callback refreshes the order lists
 * on success or cancel. payType is shared by the selection icons, the server request and the
 * PayManager call, so all three always agree.
 */
package com.talnolin.pet.ui.activity.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.OrderRefreshEvent;
import com.talnolin.pet.pay.PayCallback;
import com.talnolin.pet.pay.PayManager;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.PayContent;
import com.talnolin.pet.mvp.bean.mall.CreateOrderBean;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/order/OrderPayActivity")
public class OrderPayActivity extends BaseActivity implements ProfileContract.ProfileListener {
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.txt_total_money_title)
    TextView txt_total_money_title;
    @BindView(R.id.txt_look_view)
    RTextView txt_look_view;
    @BindView(R.id.ly_pay_money)
    LinearLayout ly_pay_money;
    @BindView(R.id.txt_goods_money)
    TextView txt_goods_money;
    @BindView(R.id.txt_goods_freight)
    TextView txt_goods_freight;
    @BindView(R.id.txt_service_freight)
    TextView txt_service_freight;
    @BindView(R.id.rl_service_freight)
    RelativeLayout rl_service_freight;
    @BindView(R.id.txt_pay)
    TextView txt_pay;
    @BindView(R.id.txt_total_money)
    TextView txt_total_money;
    @BindView(R.id.img_alipay)
    ImageView img_alipay;
    @BindView(R.id.img_weixin)
    ImageView img_weixin;


    /**
     * Set by the injector from the "data" extra; handleIntentExtras closes the screen when it is
     * null, has empty order ids or has no price.
     */
    @Autowired(name = "data")
    CreateOrderBean createOrderBean;

    /**
     * Starts false, and the first tap on txt_look_view collapses the detail rows, so true here
     * means the next tap will expand them again.
     */
    private boolean priceExpanded;
    // "2": Alipay, "1": WeChat Pay
    private String payType = "2";
    /**
     * Created in handleIntentExtras; a pay tap before that point would dereference null.
     */
    private PetPresenter presenter;

    @Override
    public void onSuccess(int eventId, Object result) {
        // Presenter callbacks arrive untyped, so a result that is not a BaseBean fails this cast.
        handleResult(eventId, (BaseBean) result);
    }

    @Override
    public void onError(int eventId, Object result) {
        handleError(eventId, (NetworkException) result);
    }

    @Override
    protected void initViews() {
        // Populates createOrderBean; handleIntentExtras depends on it having run first.
        ARouter.getInstance().inject(this);
    }

    private void onBackClick(View view) {
        // Both the title back button and the hardware back key open an exit dialog instead of
        // leaving at once.
        DialogUtils.showExitDialog(activity);
    }

    @Override
    protected void initData() {
        mCommonTitleView.setOnBackClickListener(view -> onBackClick(view));
    }

    /**
     * Any payType other than "2" or "1" leaves both icons in their current state.
     */
    private void updatePayTypeSelection() {
        if (payType.equals("2")) {
            img_alipay.setSelected(true);
            img_weixin.setSelected(false);
        } else if (payType.equals("1")) {
            img_alipay.setSelected(false);
            img_weixin.setSelected(true);
        }
    }


    @OnClick({R.id.txt_pay, R.id.img_alipay, R.id.img_weixin, R.id.txt_look_view})
    public void click(View v) {
        // Taps that come too soon after a previous one are dropped, so a double tap on pay cannot
        // send two requests.
        if (PetUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.txt_look_view:
                togglePriceDetail();
                break;
            case R.id.img_alipay:
                payType = "2";
                updatePayTypeSelection();
                break;
            case R.id.img_weixin:
                payType = "1";
                updatePayTypeSelection();
                break;
            case R.id.txt_pay:
                // With no order or empty order ids the tap does nothing at all; otherwise loading
                // stays visible until handleResult or handleError dismisses it.
                if (createOrderBean != null && !TextUtils.isEmpty(createOrderBean.getOrderIds())) {
                    showLoading();
                    presenter.updatePet(createOrderBean.getOrderIds(), payType);
                }
                break;
            default:
                break;
        }
    }

    private void togglePriceDetail() {
        RTextViewHelper helper = txt_look_view.getHelper();
        // The branch shows the state being switched to: when the flag is true the detail rows
        // appear and the single total line hides, and the reverse happens when it is false.
        if (priceExpanded) {
            helper.setIconNormal(ContextCompat.getDrawable(activity, R.mipmap.up_arrow));
            ly_pay_money.setVisibility(View.VISIBLE);
            txt_total_money_title.setVisibility(View.GONE);
        } else {
            helper.setIconNormal(ContextCompat.getDrawable(activity, R.mipmap.down_arrow));
            ly_pay_money.setVisibility(View.GONE);
            txt_total_money_title.setVisibility(View.VISIBLE);
        }
        priceExpanded = !priceExpanded;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        presenter = new PetPresenter(this);
        // Registering the presenter ties its lifecycle to the activity's.
        addLifecycleCallback(presenter);
        // Marks the default payType "2" as selected before the user makes a choice.
        updatePayTypeSelection();
        // Returns right after finish so the price lines below never dereference a missing price.
        if (createOrderBean == null || TextUtils.isEmpty(createOrderBean.getOrderIds()) || createOrderBean.getPrice() == null) {
            ToastUtil.show(getString(R.string.order_wrong));
            finish();
            return;
        }
        CreateOrderBean.PriceBean priceBean = createOrderBean.getPrice();
        // Each amount is the money_symbol string followed by the value as Java prints it, so a
        // total of 12.5 reads as the symbol then "12.5", and the same total appears in three
        // places.
        txt_total_money_title.setText(getString(R.string.money_symbol) + priceBean.getTotalPrice());
        txt_total_money.setText(getString(R.string.money_symbol) + priceBean.getTotalPrice());
        txt_pay.setText(getString(R.string.pay) + getString(R.string.money_symbol) + priceBean.getTotalPrice());
        txt_goods_money.setText(getString(R.string.money_symbol) + priceBean.getGoodsPrice());
        txt_goods_freight.setText(getString(R.string.money_symbol) + priceBean.getMailPrice());
        // The service row appears only for a positive service price; a zero or negative value
        // hides the whole row.
        if (priceBean.getServicePrice() > 0) {
            rl_service_freight.setVisibility(View.VISIBLE);
            txt_service_freight.setText(getString(R.string.money_symbol) + priceBean.getServicePrice());
        } else {
            rl_service_freight.setVisibility(View.GONE);
        }

    }

    public void handleResult(int eventId, BaseBean result) {
        // Only event 112018 with a PayContent starts a payment; every other result just falls
        // through to dismissLoading.
        if (eventId == 112018 && result instanceof PayContent) {
            showLoading();
            // PayManager receives the same payType that was sent to the server, so it can pick the
            // matching payment channel.
            PayManager.getInstance().pay(activity, (PayContent) result, payType, new PayCallback() {
                @Override
                public void onCancel() {
                    ToastUtil.show(getString(R.string.pay_cancel));
                    // Cancel and success both refresh the order lists, open the mall order screen
                    // with -1 and close this one.
                    EventBus.getDefault().post(new OrderRefreshEvent());
                    AppRouter.openMallOrder(-1);
                    finish();
                }

                @Override
                public void onPaySuccess() {
                    ToastUtil.show(getString(R.string.pay_successful));
                    EventBus.getDefault().post(new OrderRefreshEvent());
                    AppRouter.openMallOrder(-1);
                    finish();
                }

                @Override
                public void onPayFailed() {
                    // A failed payment only shows a toast and keeps the screen open, so the user
                    // can pick another type and retry.
                    ToastUtil.show(getString(R.string.pay_failed));
                }
            });
        }
        // Runs for every result, including straight after pay has been started above.
        dismissLoading();
    }

    public void handleError(int eventId, NetworkException error) {
        dismissLoading();
        // Error toasts are skipped when the message is empty, but loading is always dismissed
        // first.
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PayManager is a shared instance, so it is released when this screen goes away.
        PayManager.getInstance().release();
    }

    @Override
    public void onBackPressed() {
        // Overrides the default finish so a back press shows the same exit dialog as the title
        // bar.
        DialogUtils.showExitDialog(activity);
    }
}
