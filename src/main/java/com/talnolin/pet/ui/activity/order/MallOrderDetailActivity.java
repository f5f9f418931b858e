/*
 * Shows one mall order that arrives as an intent extra: address, seller, item list, prices,
 * timestamps, status header, action buttons and, for status 0 or 3, a per-second countdown.
 * ARouter injection fills orderItem, which every later step reads. initViews builds the presenter,
 * the status helper and the adapter that handleIntentExtras and initData rely on. Presenter
 * replies come back through onSuccess and onError into handleBean, which fills the logistics row
 * or closes the screen after a cancel or confirm. The countdown runs on handler and shares
 * remainingSeconds with onPause and onResume.
 */
package com.talnolin.pet.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.OrderStatusEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.LogisticsQueryBean;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.orderstatus.OrderStatusPresenter;
import com.talnolin.pet.ui.adapter.goods.OrderSkuDetailAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情
 */
@Route(path = "/mall/MallOrderDetailActivity")
public class MallOrderDetailActivity extends BaseActivity implements ProfileContract.ProfileListener {

    /**
     * Sends the order requests; it is registered as a lifecycle callback and handed to both action
     * buttons, and its replies reach onSuccess and onError.
     */
    private PetPresenter presenter;
    /**
     * Built from the order's status; it sets up the two action buttons and the status title, tips
     * and icon, and formats each countdown tip.
     */
    private OrderStatusPresenter statusHelper;
    private ClipboardManager clipboardManager;
    private OrderSkuDetailAdapter skuAdapter;
    /**
     * Created with the activity, on the main thread, so countdownTask runs there; onPause clears
     * everything queued on it.
     */
    public Handler handler = new Handler();

    /**
     * Filled by ARouter.inject in initViews from the intent extra of this name; null before that
     * call.
     */
    @Autowired(name = "mallorderitembean")
    MallOrderItemBean orderItem;
    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.tv_order_name_phone)
    RTextView tvOrderNamePhone;
    @BindView(R.id.tv_order_address_detail)
    RTextView tvOrderAddressDetail;
    @BindView(R.id.order_seller_name)
    RTextView tvOrderSellerName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txt_sku_count)
    TextView tvSkuCount;
    @BindView(R.id.tv_express_price)
    TextView tvMailPrice;
    @BindView(R.id.txt_service_price_name)
    TextView txtServicePriceName;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_sku_price)
    TextView tvSkuPrice;
    @BindView(R.id.tv_order_detail_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_detail_create_time)
    TextView tvOrderCT;
    @BindView(R.id.order_detail_payment_time)
    TextView tvOrderPayTimeTitle;
    @BindView(R.id.tv_order_detail_payment_time)
    TextView tvOrderPayTime;
    @BindView(R.id.order_detail_delivery_time)
    TextView tvOrderDelTimeTitle;
    @BindView(R.id.tv_order_detail_delivery_time)
    TextView tvOrderDelTime;
    @BindView(R.id.text1)
    RTextView text1;
    @BindView(R.id.text2)
    RTextView text2;
    @BindView(R.id.tv_order_detail_status_title)
    TextView tvOrderDetailStatusTitle;
    @BindView(R.id.tv_order_detail_status_tips)
    TextView tvOrderDetailStatusTips;
    @BindView(R.id.iv_order_detail_status_icon)
    ImageView ivOrderDetailStatusIcon;
    @BindView(R.id.tv_logistics_num)
    TextView tvLogisticsNum;
    @BindView(R.id.tv_logistics_name)
    TextView tvLogisticsName;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;
    @BindView(R.id.rl_logistics)
    RelativeLayout rlLogistics;

    /**
     * Backing list for skuAdapter; fillSkus appends the order's items here and then notifies the
     * adapter.
     */
    private List<MallOrderItemBean.SkusBean> skus = new ArrayList<>();

    /**
     * Seconds left on the order timeout, seeded from getOrderTimeout and lowered by one per
     * countdown tick; it keeps its value across a pause.
     */
    private int remainingSeconds;
    private Typeface typeface;

    @Override
    public void onSuccess(int action, Object result) {
        // Each successful reply must be a BaseBean, or the cast throws ClassCastException.
        handleBean(action, (BaseBean) result);
    }

    @Override
    public void onError(int action, Object result) {
        // Each error reply must be a NetworkException for the same reason.
        handleError(action, (NetworkException) result);
    }

    @Override
    protected void initViews() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        presenter = new PetPresenter(this);
        addLifecycleCallback(presenter);
        // Loaded once from the app's assets and applied to the three price views below.
        typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");
        // Must run before the next line reads orderItem; without the extra, orderItem is null and
        // getOrderTimeout throws NullPointerException.
        ARouter.getInstance().inject(this);

        remainingSeconds = orderItem.getOrderTimeout();

        statusHelper = new OrderStatusPresenter(orderItem.getStatus());
        skuAdapter = new OrderSkuDetailAdapter(skus);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(skuAdapter);
        tvMailPrice.setTypeface(typeface);
        tvSkuPrice.setTypeface(typeface);
        tvServicePrice.setTypeface(typeface);
    }

    @Override
    protected void initData() {
        title.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both buttons get the activity, order and presenter, so their clicks can send requests
        // whose replies arrive in handleBean.
        statusHelper.bindPrimaryButton(text1, this, orderItem, presenter);
        statusHelper.bindSecondaryButton(text2, this, orderItem, presenter);
        statusHelper.showStatusDetail(this, tvOrderDetailStatusTitle, tvOrderDetailStatusTips, ivOrderDetailStatusIcon);
        // statuses 0 and 3 show a running countdown
        if (orderItem.getStatus() == 0 || orderItem.getStatus() == 3)
            handler.post(countdownTask);
        // Opens the goods page for the tapped item's goods_id, ignoring rapid repeat taps and null
        // items.
        skuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PetUtils.isFastClick()) {
                    MallOrderItemBean.SkusBean item = (MallOrderItemBean.SkusBean) adapter.getData().get(position);
                    if (item != null) {
                        AppRouter.openGoodsDetails(item.getGoods_id(), 11);
                    }
                }
            }
        });
        // Registered so onOrderStatusEvent can close this screen; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Uses presenter and skuAdapter from initViews, so initViews must run first. For status 2
        // and above it calls deletePet with the order id; the reply comes back through onSuccess
        // or onError.
        if (orderItem.getStatus() >= 2) {
            presenter.deletePet(orderItem.getOrder_id());
        }
        if (orderItem != null) {
            fillMail();
            fillSeller();
            fillSkus();
            fillTimes();
        }
    }

    @OnClick({R.id.ll_copy})
    public void click(View view) {
        if (!PetUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ll_copy:
                    // Copies the shown tracking number, trimmed, under the tracking_number label,
                    // then confirms with a toast; rapid repeat taps are ignored.
                    String text = tvLogisticsNum.getText().toString().trim();
                    ClipData clip = ClipData.newPlainText(getString(R.string.tracking_number), text);
                    clipboardManager.setPrimaryClip(clip);
                    ToastUtil.show(getString(R.string.copy_success));
                    break;
                default:
                    break;
            }
        }
    }

    private void fillTimes() {
        tvOrderNum.setText(orderItem.getOrder_number());
        tvOrderCT.setText(orderItem.getCreate_at());
        // Pay and ship rows become visible only when the order has a value; a null or empty value
        // leaves them as the layout set them.
        if (!TextUtils.isEmpty(orderItem.getPay_time())) {
            tvOrderPayTimeTitle.setVisibility(View.VISIBLE);
            tvOrderPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText(orderItem.getPay_time());
        }
        if (!TextUtils.isEmpty(orderItem.getSend_time())) {
            tvOrderDelTimeTitle.setVisibility(View.VISIBLE);
            tvOrderDelTime.setVisibility(View.VISIBLE);
            tvOrderDelTime.setText(orderItem.getSend_time());
        }
    }

    private void fillSeller() {
        // A null seller leaves the seller name view unchanged.
        if (orderItem.getSeller() != null) {
            tvOrderSellerName.setText(orderItem.getSeller().getName());
        }
    }

    /**
     * An empty or null item list returns at once, so the count and all three prices also stay
     * unset.
     */
    private void fillSkus() {
        List<MallOrderItemBean.SkusBean> tempSkus = orderItem.getSkus();
        if (PetUtils.isListEmpty(tempSkus))
            return;
        skus.addAll(tempSkus);
        skuAdapter.notifyDataSetChanged();
        // Counts units, not lines: two items with number 2 and 3 give 5 in the total_of_items
        // text.
        int count = 0;
        for (MallOrderItemBean.SkusBean sku : tempSkus) {
            count += sku.getNumber();
        }
        String formatCount = String.format(getResources().getString(R.string.total_of_items), count);
        tvSkuCount.setText(formatCount);
        // getMoney and getTransport_money must hold numeric text; Double.parseDouble throws on
        // null or non-numeric strings.
        double mail_price1 = Double.parseDouble(orderItem.getMoney());
        String sign1 = getResources().getString(R.string.money_symbol1);
        // money_symbol1 serves as a format pattern taking the double; the same pattern formats
        // shipping and the service price.
        String format1 = String.format(sign1, mail_price1);
        tvSkuPrice.setText(format1);
        double mail_price = Double.parseDouble(orderItem.getTransport_money());
        String sign = getResources().getString(R.string.money_symbol1);
        String format = String.format(sign1, mail_price);
        tvMailPrice.setText(format);
        // Any value that is empty or zero, such as "0.00", hides both the label and the amount.
        if (!TextUtils.isEmpty(orderItem.getService_price()) && Double.parseDouble(orderItem.getService_price()) != 0) {
            txtServicePriceName.setVisibility(View.VISIBLE);
            tvServicePrice.setVisibility(View.VISIBLE);
            double service_price = Double.parseDouble(orderItem.getService_price());
            String servicePrice = String.format(sign1, service_price);
            tvServicePrice.setText(servicePrice);
        } else {
            txtServicePriceName.setVisibility(View.GONE);
            tvServicePrice.setVisibility(View.GONE);
        }
    }

    private void fillMail() {
        MallOrderItemBean.MailBean mail = orderItem.getMail();
        if (mail != null) {
            // Name and phone share one line, separated by four spaces.
            tvOrderNamePhone.setText(mail.getRecv_name() + "    " + mail.getRecv_phone());
            tvOrderAddressDetail.setText(mail.getRecv_addr());
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds with the units 小时, 分钟 and 秒, dropping leading
     * zero parts: 3725 gives 1小时2分钟5秒, 125 gives 2分钟5秒, 45 gives 45秒.
     */
    public String formatCountdown(int second) {
        int fenzhong = 0, xiaoshi = 0;
        if (second >= 60) {
            fenzhong = second / 60;
            second = second % 60;
            if (fenzhong >= 60) {
                xiaoshi = fenzhong / 60;
                fenzhong = fenzhong % 60;
            }
        }

        // Once hours are non-zero, minutes always appear, even zero: 3605 gives 1小时0分钟5秒.
        if (xiaoshi != 0) {
            return xiaoshi + "小时" + fenzhong + "分钟" + second + "秒";
        } else if (xiaoshi == 0 && fenzhong != 0) {
            return fenzhong + "分钟" + second + "秒";
        } else {
            return second + "秒";
        }
    }

    /**
     * Lowers remainingSeconds before showing it, so the first tip is one below the timeout. The
     * text goes to statusHelper, and the task stops rescheduling once the value reaches 0, after
     * showing 0秒.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            String remainingTime = formatCountdown(remainingSeconds);
            statusHelper.showStatusTips(activity, tvOrderDetailStatusTips, remainingTime);
            if (remainingSeconds > 0)
                handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The null token removes every pending post, which stops the countdown while paused; time
        // spent paused is not subtracted from remainingSeconds.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps at most one tick chain queued, for instance when initData already
        // posted one; two chains would lower the count twice per second.
        handler.removeCallbacks(countdownTask);
        if ((orderItem.getStatus() == 0 || orderItem.getStatus() == 3) && remainingSeconds > 0)
            handler.post(countdownTask);
    }

    /**
     * Acts only on replies whose code is 1; each action number gets its own branch.
     */
    public void handleBean(int action, BaseBean result) {
        switch (action) {
            case 112011:
                if (result.getCode() == 1) {
                    // The logistics row appears only for a LogisticsQueryBean with a non-empty
                    // logistics code; otherwise it stays as the layout set it.
                    if (result instanceof LogisticsQueryBean) {
                        LogisticsQueryBean logisticsQueryBean = (LogisticsQueryBean) result;
                        if (!TextUtils.isEmpty(logisticsQueryBean.getLogistics_code())) {
                            rlLogistics.setVisibility(View.VISIBLE);
                            tvLogisticsName.setText(logisticsQueryBean.getName());
                            tvLogisticsNum.setText(logisticsQueryBean.getLogistics_code());
                            tvLogisticsTime.setText(logisticsQueryBean.getCt());
                        }
                    }
                }
                break;
            case 112019:
                if (result.getCode() == 1)
                    if (result.getCode() == 1) {
                        ToastUtil.show(getResources().getString(R.string.order_cancel_success));
                        // The posted event also reaches this activity's own subscriber, which
                        // calls finish, as well as any other subscriber.
                        EventBus.getDefault().post(new OrderStatusEvent());
                        finish();
                    }
                break;
            case 112013:
                if (result.getCode() == 1) {
                    // Same flow as the branch above, with the confirm message.
                    ToastUtil.show(getResources().getString(R.string.order_confirm_success));
                    EventBus.getDefault().post(new OrderStatusEvent());
                    finish();
                }
                break;
            case 112012:
                if (result.getCode() == 1) {
                }
                break;
            default:
                break;
        }
    }

    public void handleError(int action, NetworkException error) {
        // The action is ignored; only errors with a non-empty message are shown.
        if (!TextUtils.isEmpty(error.getErrorMessage()))
            ToastUtil.show(error.getErrorMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Undoes the register in initData; any exception it throws is dropped.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onOrderStatusEvent(OrderStatusEvent status) {
        // Any non-null OrderStatusEvent closes this screen, including one this activity posts from
        // handleBean.
        if (status != null)
            finish();
    }

    /**
     * 获取ContentView
     */
    @Override
    protected int getLayoutId() {
        // Layout whose ids the view binding looks up.
        return R.layout.activity_mall_order_detail;
    }
}
