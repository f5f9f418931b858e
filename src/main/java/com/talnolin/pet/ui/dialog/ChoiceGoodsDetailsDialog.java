/*
 * Bottom sheet for choosing a SKU and a quantity, then either adding to the cart or buying at
 * once. Confirm sends request 112002 through loadPetPage with the SKU id and number. In
 * add-to-cart mode a 112002 success shows the server toast, posts AddCartEvent and closes. In
 * buy-now mode that success keeps the cart row as addedItem and sends setPetPage. Its 112003 reply
 * leads to unlikePet with that cart id. A 112008 reply carrying a ShopPriceListBean then opens the
 * fill-order screen with a one-item cart built from addedItem. selectedSku and number are shared
 * by the buttons, the SKU grid and these callbacks.
 */
package com.talnolin.pet.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.event.AddCartEvent;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.AddCartBean;
import com.talnolin.pet.mvp.bean.mall.CartListBean;
import com.talnolin.pet.mvp.bean.mall.GoodsDetailsData;
import com.talnolin.pet.mvp.bean.mall.ShopCartBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceListBean;
import com.talnolin.pet.mvp.bean.mall.SkuBean;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.ui.adapter.SkuChoiceAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 选择规格弹框：选规格、数量后加入购物车（112002），立即购买时改回所选数量（112003）、再拉取价格（112008）并去填写订单
 */
public class ChoiceGoodsDetailsDialog extends AppCompatDialog implements ProfileContract.ProfileListener {

    /**
     * Called after each grid tap that picks a SKU, so the caller can keep its own selection in
     * step.
     */
    public interface SkuSelectListener {
        void onSkuSelected(SkuBean sku);
    }

    private final Activity activity;
    /**
     * Sets the confirm label and decides what a 112002 success leads to.
     */
    private final boolean isBuyNow;
    private final GoodsDetailsData goodsDetails;
    /**
     * May be null from the constructor. Until a SKU is tapped, the plus button and confirm do
     * nothing, and price and stock keep their layout text.
     */
    private SkuBean selectedSku;
    /**
     * Never below 1. Plus caps it at the SKU's storage, and choosing a SKU resets it to 1.
     */
    private int number = 1;
    private SkuSelectListener skuSelectListener;
    private PetPresenter presenter;
    /**
     * The cart row from the 112002 reply. The 112003 and 112008 steps act only after it is set.
     */
    private AddCartBean addedItem;

    private TextView txtPrice;
    private TextView txtStorage;
    private TextView txtNumber;

    public ChoiceGoodsDetailsDialog(Activity activity, boolean isBuyNow, SkuBean selectedSku, GoodsDetailsData goodsDetails) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.isBuyNow = isBuyNow;
        this.selectedSku = selectedSku;
        this.goodsDetails = goodsDetails;
        setContentView(R.layout.dialog_choice_goods_details);
        // initView must follow setContentView, because it looks up the layout's views.
        initView();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Docks the sheet at the bottom at full width, with height wrapping its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setSkuSelectListener(SkuSelectListener listener) {
        this.skuSelectListener = listener;
    }

    private void initView() {
        presenter = new PetPresenter(this);
        txtPrice = findViewById(R.id.txt_price);
        txtStorage = findViewById(R.id.txt_storage);
        txtNumber = findViewById(R.id.txt_number);
        ImageView imgGoods = findViewById(R.id.img_goods);
        // The first media entry becomes the thumbnail. With no media the image view is left
        // unchanged.
        if (!PetUtils.isListEmpty(goodsDetails.getMedias())) {
            ImageLoadUtil.loadImage(goodsDetails.getMedias().get(0).getUrl(), imgGoods);
        }
        RecyclerView recyclerSku = findViewById(R.id.recycler_sku);
        // The SKU grid has three cells per row.
        recyclerSku.setLayoutManager(new GridLayoutManager(activity, 3));
        final SkuChoiceAdapter skuAdapter = new SkuChoiceAdapter(goodsDetails.getSku());
        skuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 只有一个规格处于选中状态，数量回到 1
                for (SkuBean sku : goodsDetails.getSku()) {
                    sku.setChecked(0);
                }
                // position indexes goodsDetails.getSku(), the same list the adapter was given.
                selectedSku = goodsDetails.getSku().get(position);
                selectedSku.setChecked(1);
                number = 1;
                // The whole grid is redrawn because the previously checked cell changed too.
                skuAdapter.notifyDataSetChanged();
                updateSku();
                if (skuSelectListener != null) {
                    skuSelectListener.onSkuSelected(selectedSku);
                }
            }
        });
        recyclerSku.setAdapter(skuAdapter);
        findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With storage 3 and number already 3, a tap leaves number at 3 and shows the
                // over-stock toast with 3. With no SKU chosen, nothing happens.
                if (selectedSku != null && number < selectedSku.getStorage()) {
                    number++;
                    txtNumber.setText(String.valueOf(number));
                } else if (selectedSku != null) {
                    ToastUtil.show(String.format(activity.getString(R.string.over_stock), selectedSku.getStorage()));
                }
            }
        });
        findViewById(R.id.txt_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 a tap only shows the at-least-one toast, so the count cannot reach 0.
                if (number > 1) {
                    number--;
                    txtNumber.setText(String.valueOf(number));
                } else {
                    ToastUtil.show(activity.getString(R.string.buy_at_least_one));
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView txtConfirm = findViewById(R.id.txt_confirm);
        txtConfirm.setText(isBuyNow ? R.string.buy_now : R.string.add_to_cart);
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps, no chosen SKU, or a failed login check all return here
                // without sending a request.
                if (PetUtils.isFastClick() || selectedSku == null || !AppState.currentUser.checkLogin()) {
                    return;
                }
                // Both modes begin with this add request; only the handling of its 112002 reply
                // differs.
                presenter.loadPetPage(selectedSku.getSku_id(), number);
            }
        });
        // Shows the count and, if a SKU was passed in, its price and stock before any tap.
        updateSku();
    }

    private void updateSku() {
        txtNumber.setText(String.valueOf(number));
        if (selectedSku != null) {
            // With a price of 9.9 this shows the money symbol followed by "9.9".
            txtPrice.setText(activity.getString(R.string.money_symbol) + selectedSku.getPrice());
            txtStorage.setText(String.format(activity.getString(R.string.goods_storage), selectedSku.getStorage()));
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // Replies are routed by request code and payload type; any other combination is ignored.
        if (requestCode == 112002 && data instanceof AddCartBean) {
            addedItem = (AddCartBean) data;
            if (isBuyNow) {
                // 立即购买：加入时与购物车里已有的合并了，这一条先改回所选的数量（112003）
                presenter.setPetPage(Integer.parseInt(addedItem.getCart_id()), number);
            } else {
                if (!TextUtils.isEmpty(((BaseBean) data).getToast())) {
                    ToastUtil.show(((BaseBean) data).getToast());
                }
                // Screens that listen for AddCartEvent on the default EventBus get the signal to
                // reload.
                EventBus.getDefault().post(new AddCartEvent());
                dismiss();
            }
        } else if (requestCode == 112003 && addedItem != null) {
            // 立即购买：只结算刚加入的这一条
            presenter.unlikePet(addedItem.getCart_id() + ",");
        } else if (requestCode == 112008 && data instanceof ShopPriceListBean && addedItem != null) {
            // Builds a single checked cart row from addedItem with the quantity chosen here, so
            // the order screen sees only this item.
            CartListBean item = new CartListBean();
            item.setCart_id(Integer.parseInt(addedItem.getCart_id()));
            item.setSku_id(addedItem.getSku_id());
            item.setGoods_id(addedItem.getGoods_id());
            item.setNumber(number);
            item.setStorage(addedItem.getStorage());
            item.setChecked(1);
            item.setName(addedItem.getName());
            item.setIcon(addedItem.getIcon());
            item.setSpecifications(addedItem.getSpecifications());
            item.setPrice(addedItem.getPrice());
            item.setPet(addedItem.getPet());
            // The row is wrapped in one seller group with that seller id, because
            // openMallFillOrder takes a list of seller groups.
            ShopCartBean seller = new ShopCartBean();
            seller.setSeller_id(addedItem.getSeller_id());
            ArrayList<CartListBean> cartList = new ArrayList<>();
            cartList.add(item);
            seller.setCart_list(cartList);
            ArrayList<ShopCartBean> shopcartList = new ArrayList<>();
            shopcartList.add(seller);
            // The reply's price list is copied into a new ArrayList before it is passed on.
            AppRouter.openMallFillOrder(new ArrayList<ShopPriceBean>(((ShopPriceListBean) data).getList()), shopcartList);
            dismiss();
        }
    }

    @Override
    public void onError(int requestCode, Object error) {
        // The cast assumes a NetworkException. Any failed step shows its message and leaves the
        // dialog open without retrying.
        String message = ((NetworkException) error).getErrorMessage();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every close path runs this, including the automatic close after an add or the buy-now
        // chain, so the presenter is detached each time the dialog goes away.
        presenter.detach();
    }
}
