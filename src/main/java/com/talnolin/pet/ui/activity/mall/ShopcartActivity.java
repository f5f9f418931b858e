/*
 * Shows the shopping cart grouped by seller, lets the user change item quantities, tick items for
 * checkout or, in edit mode, mark them for deletion, and keeps the bottom bar's totals in step
 * with the ticks. Every request goes through cartPresenter, and its replies come back through
 * onSuccess and onError into handleResult or handleError, which branch on the request code. List
 * pages are appended to cartItems, which the adapter displays. Any change to the ticks runs
 * updateSelectedCart, which either clears the totals or sends the ticked cart ids to the
 * presenter. The 112008 result then fills priceList and sellerCartList, which settlement passes
 * on. onResume reloads from the first page each time the screen is shown.
 */
package com.talnolin.pet.ui.activity.mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.OrderStatusEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.CartListBean;
import com.talnolin.pet.mvp.bean.mall.ShopCartBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceListBean;
import com.talnolin.pet.mvp.bean.mall.ShopcartListBean;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.ui.adapter.goods.ShopCartSellerAdapter;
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

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc : 购物车
 */

@Route(path = "/mall/ShopcartActivity")
public class ShopcartActivity extends BaseActivity implements ProfileContract.ProfileListener {

    /**
     * All bound fields are assigned by ShopcartActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    @BindView(R.id.tv_price_freight)
    TextView tvPriceFreight;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.rl_total_price)
    LinearLayout rlTotalPrice;
    @BindView(R.id.check_all)
    CheckBox checkAll;

    /**
     * Assigned only in handleIntentExtras, and every request in this class goes through it.
     */
    private PetPresenter cartPresenter;
    /**
     * Paging cursor taken from the last list result; null requests the first page, and an empty
     * value means no more pages.
     */
    private String nextCursor;
    /**
     * These fields hold the one quantity change in flight: the row's number view, its item, the
     * number before the tap and the number requested. A second tap before the result arrives
     * overwrites them, and handleResult applies the outcome to whatever they hold at that point.
     */
    private TextView currentNumberView;
    private CartListBean currentItem;
    private int currentPosition;
    private int previousNumber;
    private int pendingNumber;
    private ShopCartSellerAdapter cartAdapter;
    /**
     * True while syncCheckAll sets the select-all box from the items, so that setChecked does not
     * run checkAllItems and re-send every item.
     */
    private boolean suppressCheckListener;
    /**
     * 拉取价格的结果
     */
    private ArrayList<ShopPriceBean> priceList = new ArrayList<>();

    /**
     * 用于拉取价格后重新组装数据
     */
    private ArrayList<ShopCartBean> sellerCartList = new ArrayList<>();

    /**
     * Seller groups shown by cartAdapter, which is built on this same list; loadCart(true) clears
     * it and each page is appended to it.
     */
    private List<ShopCartBean> cartItems = new ArrayList<>();



    /**
     * When true, ticks set each item's deleteChecked flag and stay local; when false, they set
     * checked to 1 or 0 and are sent to the presenter.
     */
    private boolean editMode = false;
    /**
     * Rebuilt on each updateSelectedCart with the items whose checked value is 1.
     */
    private List<CartListBean> selectedItems = new ArrayList<>();
    /**
     * Zero formatted with money_symbol1; settlement compares the total view against it to decide
     * whether anything is selected.
     */
    private String emptyPriceText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcart;
    }

    /**
     * Assumes every success object is a BaseBean and every error a NetworkException; any other
     * type throws ClassCastException.
     */
    @Override
    public void onSuccess(int requestCode, Object obj) {
        handleResult(requestCode, (BaseBean) obj);
    }

    @Override
    public void onError(int requestCode, Object obj) {
        handleError(requestCode, (NetworkException) obj);
    }

    @Override
    protected void initViews() {
        // Built once, so the text matches exactly what updateSelectedCart writes to the total view
        // when nothing is ticked.
        emptyPriceText = String.format(getResources().getString(R.string.money_symbol1), 0.00);
        mCommonTitleView.setRightText(R.string.edit);
        recyclerView.setEmptyView(viewNoData);
        recyclerView.setPadding(0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(8.0F), 0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(8.0F));
        // The adapter works on cartItems itself, so changes to that list show up after
        // notifyDataSetChanged.
        cartAdapter = new ShopCartSellerAdapter(cartItems);
        cartAdapter.setNumberClickListener(new ShopCartSellerAdapter.CartNumberClickListener() {
            @Override
            public void onNumberIncrease(TextView numberView, CartListBean item, BaseQuickAdapter helper, int parentPosition, final int childPosition) {
                // The number view is not changed here; handleResult sets its text once the result
                // arrives.
                currentNumberView = numberView;
                currentPosition = childPosition;
                currentItem = item;
                int maxSku = item.getStorage();
                previousNumber = item.getNumber();
                pendingNumber = item.getNumber();
                if (pendingNumber < maxSku) {
                    item.setChecked(1);
                    pendingNumber++;
                    showLoading();
                    cartPresenter.setPetPage(item.getCart_id(), pendingNumber);
                } else {
                    String overStock = String.format(ShopcartActivity.this.getResources().getString(R.string.over_stock), maxSku);
                    ToastUtil.show(overStock);
                }
            }

            @Override
            public void onNumberDecrease(TextView numberView, CartListBean item, BaseQuickAdapter helper, int parentPosition, final int childPosition) {
                currentNumberView = numberView;
                currentPosition = childPosition;
                currentItem = item;
                previousNumber = item.getNumber();
                pendingNumber = item.getNumber();
                if ((pendingNumber > 1)) {
                    item.setChecked(1);
                    pendingNumber--;
                    showLoading();
                    cartPresenter.setPetPage(item.getCart_id(), pendingNumber);
                } else {
                    ToastUtil.show(ShopcartActivity.this.getResources().getString(R.string.buy_at_least_one));
                }
            }
        });
        // Outside edit mode each tick is sent with 1 or 0. In edit mode it stays local. In both
        // modes the select-all box and the totals are recomputed.
        cartAdapter.setCheckListener((isChecked, childData, childPos) -> {
            if (!editMode) {
                cartPresenter.loadPetByIdWithTab(childData.getCart_id() + "", isChecked ? 1 : 0);
            }
            syncCheckAll();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(cartAdapter);
    }

    @Override
    protected void initData() {
        // Retry from the empty or error view reloads from the first page.
        viewNoData.setRetryHandler(this::reloadCart);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns load-more back on, since an earlier last page turned it off.
                refreshLayout.setNoMoreData(false);
                loadCart(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCart(false);
            }
        });
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommonTitleView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling redraws every row in the other mode and swaps the delete button for the
                // price and settlement views.
                editMode = !editMode;
                cartAdapter.setEditMode(editMode);
                cartAdapter.notifyDataSetChanged();
                if (editMode) {
                    mCommonTitleView.setRightText(R.string.done);
                    // suppressCheckListener is false here, so clearing a box that was ticked runs
                    // checkAllItems(false), which resets every deleteChecked flag.
                    checkAll.setChecked(false);
                } else {
                    mCommonTitleView.setRightText(R.string.edit);
                    // On leaving edit mode, the box again reflects the checkout ticks.
                    syncCheckAll();
                }
                cartAdapter.notifyDataSetChanged();
                updateBottomBar();
            }
        });
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               // Changes made by syncCheckAll are ignored, so only user taps select or clear
               // everything.
               if(!suppressCheckListener){
                   checkAllItems(b);
               }
            }
        });
        // Needed for onOrderStatusEvent; it is undone in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    private void reloadCart() {
        loadCart(true);
    }

    @OnClick({R.id.tv_delete, R.id.tv_settlement})
    public void click(View view) {
        // Repeated quick taps are dropped.
        if (PetUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_delete:
                // Ids are joined with a trailing comma; for example, items 7 and 9 give "7,9,".
                StringBuffer cartIds = new StringBuffer();
                for (ShopCartBean seller : cartAdapter.getData()) {
                    for (CartListBean item : seller.getCart_list()) {
                        if (item.isDeleteChecked()) {
                            cartIds.append(item.getCart_id() + ",");
                        }
                    }
                }
                // If nothing is marked for deletion, only a toast is shown and no request is made.
                if (TextUtils.isEmpty(cartIds.toString())) {
                    ToastUtil.show(getResources().getString(R.string.you_have_not_chosen_yet));
                } else {
                    showLoading();
                    cartPresenter.addPet(cartIds.toString());
                }
                break;
            case R.id.tv_settlement:
                // A total still equal to emptyPriceText means nothing is ticked, or no price
                // result has replaced the zero yet.
                if (tvTotalPrice.getText().toString().equals(emptyPriceText)) {
                    ToastUtil.show(getResources().getString(R.string.select_item_tips));
                } else {
                    // Passes the price entries and the per-seller item groups from the latest
                    // 112008 result.
                    AppRouter.openMallFillOrder(priceList, sellerCartList);
                }
                break;
            default:
                break;
        }
    }
    /**
     * The flag is raised around setChecked so the box listener does nothing; the totals are then
     * recomputed from the current ticks.
     */
    private void syncCheckAll(){
        suppressCheckListener = true;
        checkAll.setChecked(isAllChecked());
        updateSelectedCart();
        suppressCheckListener = false;
    }
    /**
     * Edit mode shows only the delete button, and normal mode shows the freight, total and
     * settlement views instead.
     */
    private void updateBottomBar() {
        if (editMode) {
            tvDelete.setVisibility(View.VISIBLE);
            rlTotalPrice.setVisibility(View.GONE);
            tvPriceFreight.setVisibility(View.GONE);
            tvSettlement.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.GONE);
            rlTotalPrice.setVisibility(View.VISIBLE);
            tvPriceFreight.setVisibility(View.VISIBLE);
            tvSettlement.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The presenter is registered for lifecycle callbacks as soon as it is created.
        cartPresenter = new PetPresenter(this);
        addLifecycleCallback(cartPresenter);
        // The list shows its loading state until the first result or error.
        recyclerView.showLoading();
    }

    /**
     * With init true, this starts over from the first page with an empty list; with false, it asks
     * for the page after nextCursor and appends it.
     */
    private void loadCart(boolean init) {
        if (init) {
            nextCursor = null;
            cartItems.clear();
            cartAdapter.notifyDataSetChanged();
        }
        cartPresenter.likePet(nextCursor);
    }

    /**
     * Branches on the request code. finishRefresh runs after every code, so the refresh, load-more
     * and loading indicators always close.
     */
    public void handleResult(int requestCode, BaseBean bean) {
        switch (requestCode) {
            // 购物车列表
            case 112004:
                if (bean instanceof ShopcartListBean) {
                    ShopcartListBean shopCartList = (ShopcartListBean) bean;
                    // An empty next cursor marks the last page, so load-more stops.
                    nextCursor = shopCartList.getNext();
                    if (TextUtils.isEmpty(nextCursor)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    // On an empty page, the empty view is shown only when no earlier page has
                    // loaded; the totals are still refreshed.
                    if (PetUtils.isListEmpty(shopCartList.getList())) {
                        if (cartItems.isEmpty()) {
                            recyclerView.showEmpty();
                        }
                        updateSelectedCart();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        break;
                    }
                    cartItems.addAll(shopCartList.getList());
                    cartAdapter.notifyDataSetChanged();
                    // New rows can change whether everything is ticked, so the select-all box is
                    // recomputed.
                    syncCheckAll();
                    updateSelectedCart();
                } else {
                    recyclerView.showEmpty();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            case 112005:
                // Code 1 reloads the cart from the first page; any other code leaves the list as
                // it is.
                if (bean.getCode() == 1) {
                    loadCart(true);
                }
                break;
            // 修改数量
            case 112003:
                // Code 1 keeps the requested number; any other code restores the number from
                // before the tap. For example, 2 raised to 3 but refused shows 2 again.
                if (bean.getCode() == 1) {
                    currentItem.setNumber(pendingNumber);
                    currentNumberView.setText(pendingNumber + "");
                } else {
                    currentItem.setNumber(previousNumber);
                    currentNumberView.setText(previousNumber + "");
                }
                // The totals are re-requested so they reflect the number that now stands.
                updateSelectedCart();
                break;
            // 选中商品的价格
            case 112008:
                if (bean instanceof ShopPriceListBean) {
                    ShopPriceListBean linkinfoList = (ShopPriceListBean) bean;
                    // Both lists are cleared on every price result, so they reflect only the
                    // latest selection.
                    priceList.clear();
                    sellerCartList.clear();
                    priceList.addAll(linkinfoList.getList());
                    double postageTotal = 0;
                    double priceTotal = 0;
                    double serviceTotal = 0;

                    // For each price entry, a matching seller group is copied with only the items
                    // whose sku appears in skuIds. Skus not found in the loaded cart are skipped.
                    for (ShopPriceBean price : linkinfoList.getList()) {
                        for (ShopCartBean singleSellerCart : cartAdapter.getData()) {
                            if (price.getSeller_id() == singleSellerCart.getSeller_id()) {
                                ShopCartBean sellerCartBean = new ShopCartBean();
                                sellerCartBean.setSeller_id(singleSellerCart.getSeller_id());
                                sellerCartBean.setName(singleSellerCart.getName());
                                sellerCartBean.setDesc(singleSellerCart.getDesc());
                                ArrayList<CartListBean> itemList = new ArrayList<>();
                                for (Integer skuId : price.getSkuIds()) {
                                    CartListBean cartItem = findCartItemBySku(skuId);
                                    if (cartItem != null) {
                                        itemList.add(cartItem);
                                    }
                                }
                                sellerCartBean.setCart_list(itemList);
                                sellerCartList.add(sellerCartBean);
                            }
                        }
                        // Example: entries with mailPrice 5 and 8, goodsPrice "20.00" and "15.50",
                        // and servicePrice "0" and "0" give shipping 13, a total of 35.50 and an
                        // empty service line. goodsPrice and servicePrice are parsed from text, so
                        // non-numeric text throws NumberFormatException.
                        postageTotal += price.getMailPrice();
                        priceTotal += Double.parseDouble(price.getGoodsPrice());
                        serviceTotal += Double.parseDouble(price.getServicePrice());
                    }
                    String shippingText = String.format(getResources().getString(R.string.shipping), postageTotal);
                    tvPriceFreight.setText(shippingText);
                    String priceFormat = String.format(getResources().getString(R.string.money_symbol1), priceTotal);
                    tvTotalPrice.setText(priceFormat);
                    // The service line is shown only when the summed charge is positive.
                    if (serviceTotal > 0) {
                        String servicePriceFormat = String.format(getResources().getString(R.string.service_price_tv), serviceTotal);
                        tvServicePrice.setText(servicePriceFormat);
                    } else {
                        tvServicePrice.setText("");
                    }
                }
                break;
            default:
                break;
        }
        finishRefresh();
    }

    public void handleError(int requestCode, NetworkException exception) {
        finishRefresh();
        // The error view replaces the list only when the list request fails with nothing loaded;
        // otherwise the rows already shown stay.
        if (112004 == requestCode && cartItems.isEmpty()) {
            recyclerView.showError();
        }
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
    }

    /**
     * Collects the ticked items. For example, cart ids 3 and 8 give "3,8,", which is passed to
     * unlikePet. With none ticked, it clears the freight and service text and shows emptyPriceText
     * without any request.
     */
    private void updateSelectedCart() {
        selectedItems.clear();
        StringBuffer cartIds = new StringBuffer();
        for (ShopCartBean seller : cartAdapter.getData()) {
            for (CartListBean item : seller.getCart_list()) {
                if (item.getChecked() == 1) {
                    cartIds.append(item.getCart_id() + ",");
                    selectedItems.add(item);
                }
            }
        }
        if (TextUtils.isEmpty(cartIds.toString())) {
            tvPriceFreight.setText("");
            tvServicePrice.setText("");
            tvTotalPrice.setText(emptyPriceText);
        } else {
            cartPresenter.unlikePet(cartIds.toString());
        }
        cartIds.reverse();
    }

    private void finishRefresh() {
        // The views are null once the bindings are cleared, so this guard stops a late result from
        // touching them.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * An empty cart counts as not all ticked. Edit mode tests deleteChecked, while normal mode
     * fails on any item whose checked value is 0.
     */
    public boolean isAllChecked() {
        if (cartAdapter.getData().size() == 0) {
            return false;
        }
        if (cartAdapter.isEditMode()) {
            for (int i = 0; i < cartAdapter.getData().size(); i++) {
                for (CartListBean itemData : cartAdapter.getData().get(i).getCart_list()) {
                    if (!itemData.isDeleteChecked()) {
                        return false;
                    }
                }
            }
        } else {
            for (int i = 0; i < cartAdapter.getData().size(); i++) {
                for (CartListBean itemData : cartAdapter.getData().get(i).getCart_list()) {
                    if (itemData.getChecked() == 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * In edit mode only the local delete flags change. Otherwise every item is set, and all cart
     * ids go out in one call with 1 or 0.
     */
    private void checkAllItems(boolean isChecked) {
        if (cartAdapter.isEditMode()) {
            for (int i = 0; i < cartAdapter.getData().size(); i++) {
                for (CartListBean itemData : cartAdapter.getData().get(i).getCart_list()) {
                    itemData.setDeleteChecked(isChecked);
                }
            }
        } else {
            StringBuffer cartIds = new StringBuffer();
            for (int i = 0; i < cartAdapter.getData().size(); i++) {
                for (CartListBean itemData : cartAdapter.getData().get(i).getCart_list()) {
                    cartIds.append(itemData.getCart_id() + ",");
                    if (isChecked) {
                        itemData.setChecked(1);
                    } else {
                        itemData.setChecked(0);
                    }
                }
            }
            cartPresenter.loadPetByIdWithTab(cartIds.toString(), isChecked ? 1 : 0);
        }
        updateSelectedCart();
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first item with this sku across all sellers, or null so the caller can skip it.
     */
    private CartListBean findCartItemBySku(int skuId) {
        for (ShopCartBean seller : cartAdapter.getData()) {
            for (CartListBean item : seller.getCart_list()) {
                if (skuId == item.getSku_id()) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens show up here.
        loadCart(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregister is swallowed so destruction finishes.
        try {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onOrderStatusEvent(OrderStatusEvent event) {
        // Any non-null OrderStatusEvent closes the cart, whatever it contains.
        if (event != null) {
            finish();
        }
    }
}
