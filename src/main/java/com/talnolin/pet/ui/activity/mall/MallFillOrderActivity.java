/*
 * Shows an order confirmation screen for cart goods grouped by seller. The user can change each
 * item's quantity, pick a delivery address and submit the order. Seller price rows and cart groups
 * arrive as intent extras and feed a SellerCartAdapter. Its add and decrease callbacks store the
 * tapped row, that row's views and the inner adapter in fields, then changeQuantity sends a
 * request. Every reply from either presenter comes back through onSuccess or onError and is routed
 * by request code in onBeanResult. Addresses arrive either as a presenter reply or as an EventBus
 * event, and both paths end in showAddress.
 */
package com.talnolin.pet.ui.activity.mall;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.CartListBean;
import com.talnolin.pet.mvp.bean.mall.CreateOrderBean;
import com.talnolin.pet.mvp.bean.mall.ShopCartBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceListBean;
import com.talnolin.pet.mvp.bean.my.AddrBean;
import com.talnolin.pet.mvp.contract.PetDetailContract;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.LoginPresenter;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.ui.adapter.goods.SellerCartAdapter;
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
 * The activity is the listener for both presenters, so replies from either land in the same
 * onSuccess and onError pair and must be told apart by request code.
 */
@Route(path = "/mall/MallFillOrderActivity")
public class MallFillOrderActivity extends BaseActivity implements PetDetailContract.PetDetailListener, ProfileContract.ProfileListener {

    @BindView(R.id.tv_order_payment)
    TextView tvOrderPayment; //付款总价
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView; //标题
    @BindView(R.id.recycler)
    RecyclerView recyclerView; //recycler
    /**
     * Fed with priceList and shopCartList; its CartChangeListener is the only way quantity taps
     * reach this activity.
     */
    private SellerCartAdapter shopOrderAdapter;
    @BindView(R.id.tv_order_name_phone)
    RTextView tvOrderNamePhone; //order名称电话
    @BindView(R.id.tv_order_address_detail)
    RTextView tvOrderAddressDetail; // 地址
    /**
     * orderPresenter sends the quantity change, the cart id refresh and the order submit;
     * addressPresenter is asked once, in handleIntentExtras.
     */
    private PetPresenter orderPresenter;
    private LoginPresenter addressPresenter;
    /**
     * Null, or an addrId of 0, counts as no usable address: showAddress then shows hint text and
     * submitting is refused.
     */
    private AddrBean address;//地址
    /**
     * Seller price row of the last tapped item; the price reply matches its rows against this
     * seller_id and writes the new prices into it.
     */
    private ShopPriceBean selectedPriceBean;
    /**
     * The empty lists only hold until initViews replaces both with the intent extras.
     */
    private ArrayList<ShopPriceBean> priceList = new ArrayList<>();
    private ArrayList<ShopCartBean> shopCartList = new ArrayList<>();
    /**
     * Format string taking one double, used with String.format for every price shown.
     */
    private String moneyFormat = App.getInstance().getResources().getString(R.string.money_symbol1);
    /**
     * selectedIndex is the tapped row's index in cartList and selectedPosition its position in the
     * inner adapter; both come from the latest callback.
     */
    private int selectedIndex;
    private int selectedPosition;
    /**
     * Quantity before and after the pending change, so the reply can either keep newNumber or put
     * oldNumber back.
     */
    private int newNumber;
    private int oldNumber;
    /**
     * The adapter, list and text views below are set only by the add and decrease callbacks, so
     * the reply handlers always work on the row last tapped.
     */
    private BaseQuickAdapter selectedAdapter;
    private CartListBean selectedCart;
    private List<CartListBean> cartList;
    private TextView quantityText;
    private String totalItemsFormat = App.getInstance().getResources().getString(R.string.total_of_items);
    private TextView goodsPriceText;
    private TextView mailPriceText;
    private TextView totalItemsText;
    private TextView serviceLabelText;
    private TextView servicePriceText;

    @Override
    public void onSuccess(int requestCode, Object object) {
        // Casts each payload to BaseBean; onBeanResult then tells the kinds apart by request code
        // and instanceof.
        onBeanResult(requestCode, (BaseBean) object);
    }

    @Override
    public void onError(int requestCode, Object object) {
        // Failure payloads are taken to be NetworkException; any other type throws
        // ClassCastException here.
        onErrorResult(requestCode, (NetworkException) object);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_fill_order;
    }

    @Override
    protected void initViews() {

        ARouter.getInstance().inject(this);//绑定路由参数
        // Both extras must be present: getParcelableArrayListExtra returns null for a missing key,
        // and calculateTotalPrice iterates priceList right after.
        priceList = getIntent().getParcelableArrayListExtra("priceList");
        shopCartList = getIntent().getParcelableArrayListExtra("shopcartList");

        //设置字体
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/dinalternatebold.ttf");
        // The custom font is applied only to the total price.
        tvOrderPayment.setTypeface(typeFace);
        //init recyclerview
        setupRecyclerView();
        // Shows the starting total from the prices the screen was opened with, before any reply
        // arrives.
        calculateTotalPrice();
    }

    private void setupRecyclerView() {
        shopOrderAdapter = new SellerCartAdapter(priceList, shopCartList);
        // Both callbacks store identical state and differ only in the direction passed to
        // changeQuantity; the fields must be set first because changeQuantity and the later reply
        // read them.
        shopOrderAdapter.setListener(new SellerCartAdapter.CartChangeListener() {
            @Override
            public void onAdd(ShopPriceBean shopPriceBean, TextView quantityText, TextView totalItemsText, TextView goodsPriceText, TextView mailPriceText, TextView serviceLabelText, TextView servicePriceText, List<CartListBean> list, BaseQuickAdapter innerAdapter, int itemPosition, int innerPosition) {
                //记录当前操作的cartBean，adapter，position，textview引用
                selectedCart = list.get(itemPosition);
                // The whole list is kept so the reply can count units across all of its rows.
                cartList = list;
                selectedIndex = itemPosition;
                selectedPriceBean = shopPriceBean;
                selectedAdapter = innerAdapter;
                selectedPosition = innerPosition;

                MallFillOrderActivity.this.quantityText = quantityText;
                MallFillOrderActivity.this.goodsPriceText = goodsPriceText;
                MallFillOrderActivity.this.mailPriceText = mailPriceText;
                MallFillOrderActivity.this.totalItemsText = totalItemsText;
                MallFillOrderActivity.this.serviceLabelText = serviceLabelText;
                MallFillOrderActivity.this.servicePriceText = servicePriceText;

                changeQuantity(true);
            }

            @Override
            public void onDecrease(ShopPriceBean shopPriceBean, TextView quantityText, TextView totalItemsText, TextView goodsPriceText, TextView mailPriceText, TextView serviceLabelText, TextView servicePriceText, List<CartListBean> list, BaseQuickAdapter innerAdapter, int itemPosition, int innerPosition) {
                //记录当前操作的cartBean，adapter，position，textview引用
                selectedCart = list.get(itemPosition);
                cartList = list;
                selectedIndex = itemPosition;
                selectedPriceBean = shopPriceBean;
                selectedAdapter = innerAdapter;
                selectedPosition = innerPosition;

                MallFillOrderActivity.this.quantityText = quantityText;
                MallFillOrderActivity.this.goodsPriceText = goodsPriceText;
                MallFillOrderActivity.this.mailPriceText = mailPriceText;
                MallFillOrderActivity.this.totalItemsText = totalItemsText;
                MallFillOrderActivity.this.serviceLabelText = serviceLabelText;
                MallFillOrderActivity.this.servicePriceText = servicePriceText;

                changeQuantity(false);
            }
        });
        // Vertical list, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(shopOrderAdapter);
    }

    @Override
    protected void handleIntentExtras(Bundle intent) {
        // Presenters are built here and tied to the activity's lifecycle callbacks.
        orderPresenter = new PetPresenter(this);
        addressPresenter = new LoginPresenter(this);
        addLifecycleCallback(orderPresenter);
        addLifecycleCallback(addressPresenter);
        // An AddrBean reply under code 110005 becomes the current address and is drawn at once.
        addressPresenter.hideDetail();
    }

    public void onBeanResult(int requestId, BaseBean result) {
        // Loading is dismissed for every reply, including codes no branch handles.
        hideLoadingDialog();
        switch (requestId) {
            //提交订单
            case 112009:
                // On a CreateOrderBean the pay screen opens and this screen finishes.
                if (result instanceof CreateOrderBean) {
                    AppRouter.openOrderPay((CreateOrderBean) result);
                    finish();
                }
                break;
            case 112003:
                // Code 1 keeps newNumber; any other code puts oldNumber back, e.g. a change from 2
                // to 3 that is rejected shows 2 again. Either way the count is redone and
                // refreshCartIds runs.
                if (result.getCode() == 1) {
                    //修改成功后更新数量
                    selectedCart.setNumber(newNumber);
                    quantityText.setText("" + newNumber);
                } else {
                    //失败还原旧状态
                    selectedCart.setNumber(oldNumber);
                    quantityText.setText("" + oldNumber);
                }
                //计算总件数
                int count = 0;
                // Counts units across every row of the stored list, e.g. numbers 2 and 3 give 5,
                // which is filled into the total_of_items format.
                for (CartListBean tmp : cartList) {
                    count += tmp.getNumber();
                }
                String totalItems = String.format(totalItemsFormat, count);
                totalItemsText.setText(totalItems);
                //请求重新报价
                refreshCartIds();
                break;
            case 112008:
                // Only the row whose seller_id matches selectedPriceBean updates the text views,
                // since those views belong to the tapped seller; every row still adds its goods
                // price to the total.
                if (result instanceof ShopPriceListBean) {
                    List<ShopPriceBean> shopList = ((ShopPriceListBean) result).getList();
                    double tmpTotal = 0;
                    for (ShopPriceBean shopPriceBean : shopList) {
                        if (shopPriceBean.getSeller_id() == selectedPriceBean.getSeller_id()) {
                            // New prices are written into selectedPriceBean, so later reads of
                            // that object see them.
                            selectedPriceBean.setGoodsPrice(shopPriceBean.getGoodsPrice());
                            selectedPriceBean.setMailPrice(shopPriceBean.getMailPrice());
                            selectedPriceBean.setServicePrice(shopPriceBean.getServicePrice());
                            // Prices arrive as strings; a non-numeric value throws
                            // NumberFormatException here.
                            double goodprice = Double.parseDouble(shopPriceBean.getGoodsPrice());
                            String goodStr = String.format(moneyFormat, goodprice);
                            String mailStr = String.format(moneyFormat, Double.valueOf(shopPriceBean.getMailPrice()));
                            mailPriceText.setText(mailStr);
                            goodsPriceText.setText(goodStr);
                            // The service row is shown only for a non-empty value that is not
                            // zero. A zero value, like "0" or "0.00", hides it.
                            if (!TextUtils.isEmpty(shopPriceBean.getServicePrice()) && Double.parseDouble(shopPriceBean.getServicePrice()) != 0) {
                                servicePriceText.setVisibility(View.VISIBLE);
                                serviceLabelText.setVisibility(View.VISIBLE);
                                double serviceprice = Double.parseDouble(shopPriceBean.getServicePrice());
                                String serviceStr = String.format(moneyFormat, serviceprice);
                                servicePriceText.setText(serviceStr);
                            } else {
                                servicePriceText.setVisibility(View.GONE);
                                serviceLabelText.setVisibility(View.GONE);
                            }
                        }
                        // The total counts goods prices only, not mail or service prices; e.g.
                        // goods prices 10.00 and 25.50 sum to 35.5 before formatting.
                        tmpTotal += Double.parseDouble(shopPriceBean.getGoodsPrice());
                    }
                    String tmpTotalStr = String.format(moneyFormat, tmpTotal);
                    tvOrderPayment.setText(tmpTotalStr);
                }
                break;
            case 110005:
                // An AddrBean reply replaces the current address.
                if (result instanceof AddrBean) {
                    address = (AddrBean) result;
                    if (address != null) {
                        showAddress();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads selectedCart, so an adapter callback must have set it first. Growth stops at storage
     * and shrinking stops at 1: with storage 5, number 4 asks for 5, while number 5 sends nothing.
     * The cart's number is not changed here; only the reply decides which value is kept.
     */
    private void changeQuantity(boolean bigger) {
        int max = selectedCart.getStorage();
        oldNumber = selectedCart.getNumber();
        newNumber = selectedCart.getNumber();
        if (bigger) {
            if (newNumber < max) {
                newNumber++;
                // Loading is shown before the request, and onBeanResult or onErrorResult dismisses
                // it.
                showLoading();
                orderPresenter.setPetPage(selectedCart.getCart_id(), newNumber);
            } else {
                ToastUtil.show("");
            }
        } else {
            if (newNumber > 1) {
                newNumber--;
                showLoading();
                orderPresenter.setPetPage(selectedCart.getCart_id(), newNumber);

            } else {
                // Going below 1 is refused with the buy_at_least_one message.
                ToastUtil.show(getResources().getString(R.string.buy_at_least_one));
            }
        }
    }

    /**
     * Same sum the price reply uses, goods prices only, taken from priceList.
     */
    private void calculateTotalPrice() {
        double totalPrice = 0;
        for (ShopPriceBean shopPriceBean : priceList) {
            double tmp = Double.parseDouble(shopPriceBean.getGoodsPrice());
            totalPrice += tmp;
        }
        String totalPriceStr = String.format(getResources().getString(R.string.money_symbol1), totalPrice);
        tvOrderPayment.setText(totalPriceStr);
    }

    /**
     * Joins every cart id of every group with a comma after each, e.g. ids 3 and 5 give "3,5,",
     * and passes the string to unlikePet; the ids cover the whole order, not only the changed
     * item.
     */
    private void refreshCartIds() {
        StringBuffer buffer = new StringBuffer();
        for (ShopCartBean shopCartBean : shopCartList) {
            List<CartListBean> goodsList = shopCartBean.getCart_list();
            for (CartListBean goodsBean : goodsList) {
                buffer.append(goodsBean.getCart_id() + ",");
            }
        }
        orderPresenter.unlikePet(buffer.toString());
        buffer.reverse();

    }

    private void hideLoadingDialog() {
        dismissLoading();
    }

    /**
     * Quantity failures land here too; selectedCart then keeps its old number, since
     * changeQuantity never changed it, and the shown quantity is left as it was.
     */
    public void onErrorResult(int requestId, NetworkException nhe) {
        hideLoadingDialog();
        if (!TextUtils.isEmpty(nhe.getErrorMessage())) {
            ToastUtil.show(nhe.getErrorMessage());
        }
    }

    /**
     * addrId 0 counts as no address, the same test the submit path uses; name and phone are joined
     * by four spaces.
     */
    private void showAddress() {
        if (address != null && address.getAddrId() != 0) {
            tvOrderNamePhone.setText(address.getName() + "    " + address.getPhone());
            tvOrderAddressDetail.setText(address.getAddr());
        } else {
            tvOrderNamePhone.setText(getString(R.string.fill_order_name_phone_tip));
            tvOrderAddressDetail.setText(getString(R.string.fill_order_name_address_tip));
        }
    }

    @Override
    protected void initData() {

        // Registered here and unregistered in onDestroy; while registered, any posted AddrBean
        // reaches onTabChangeEvent.
        EventBus.getDefault().register(MallFillOrderActivity.this);//绑定
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MallFillOrderActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.rl_manager_address, R.id.tv_order_submit_orders})
    public void click(View v) {
        switch (v.getId()) {
            //管理地址
            case R.id.rl_manager_address:
                // isFastClick drops taps that come too soon after the last one.
                if (!PetUtils.isFastClick()) {
                    // This screen learns of a new address only through onTabChangeEvent or an
                    // AddrBean reply.
                    AppRouter.openManageAddress(true);
                }
                break;
            case R.id.tv_order_submit_orders:
                //提交订单，注意获取CartId
                if (!PetUtils.isFastClick()) {
                    // Submitting needs an address whose addrId is non-zero.
                    if (address == null || address.getAddrId() == 0) {
                        ToastUtil.show(getResources().getString(R.string.fill_order_address_info_tip));
                        return;
                    }
                    // Builds the same comma-terminated id list as refreshCartIds, covering every
                    // item in every group.
                    StringBuffer buffer = new StringBuffer();
                    for (ShopCartBean shopCartBean : shopCartList) {
                        List<CartListBean> goodsList = shopCartBean.getCart_list();
                        for (CartListBean goodsBean : goodsList) {
                            buffer.append(goodsBean.getCart_id() + ",");
                        }
                    }
                    String cartIds = buffer.toString();
                    // Name, phone and address text come from the current address; a
                    // CreateOrderBean reply then opens payment.
                    orderPresenter.submitPet(cartIds, address.getName(), address.getPhone(), address.getAddr());
                    buffer.reverse();
                }
                break;
        }
    }

    @Subscribe
    public void onTabChangeEvent(AddrBean address) {
        if (address != null) {
            this.address = address;
            showAddress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is ignored, so onDestroy finishes either way.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }
}
