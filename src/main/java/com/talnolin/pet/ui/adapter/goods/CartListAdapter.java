/*
 * Binds each cart line to a row showing its thumbnail, name, specification, price and quantity,
 * plus a checkbox whose meaning depends on the delete mode flag. In normal mode the checkbox reads
 * and writes the bean's checked value as 1 or 0. In delete mode it uses the bean's separate
 * delete-checked flag, so the two selections stay independent. Checkbox changes are reported
 * through the registered CartCheckListener. The plus and minus buttons are exposed as child clicks
 * for the owning adapter to handle, and a tap on the row opens the goods detail page.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.CartListBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

/**
 * 购物车商品列表适配器
 */
public class CartListAdapter extends BaseQuickAdapter<CartListBean, BaseViewHolder> {


    /**
     * Chooses which selection the checkboxes show and edit; convert reads it at bind time, so rows
     * already on screen change only when they are bound again.
     */
    private boolean deleteMode = false;

    public boolean isDeleteMode() {
        return deleteMode;

    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }
    private Typeface numberTypeface;


    public CartListAdapter(List<CartListBean> data) {
        super(R.layout.item_mall_shopcart, data);
        // The font is loaded from the app's assets once per adapter and reused for every price
        // text.
        numberTypeface = Typeface.createFromAsset(App.getInstance().getAssets(),"fonts/dinalternatebold.ttf");
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListBean item) {
        // Captured at bind time and handed to the check listener as the row's position.
        int position = helper.getLayoutPosition();
        ImageView imageView = helper.getView(R.id.iv_head);
        ImageLoadUtil.loadThumb300(item.getIcon(), imageView);
        helper.setText(R.id.tv_specification, item.getSpecifications())
                .setText(R.id.tv_name, item.getName());
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setTypeface(numberTypeface);
        // The price arrives as a string; a value that isn't a number makes parseDouble throw
        // NumberFormatException while the row binds.
        double parseDouble = Double.parseDouble(item.getPrice());
        helper.setText(R.id.tv_price,
                String.format(this.mContext.getResources().getString(R.string.money_symbol1),
                        parseDouble));
        helper.setText(R.id.tv_number, item.getNumber() + "");

        CheckBox checkBox = helper.getView(R.id.check);
        // The listener is cleared before setChecked, so restoring the state of a recycled view
        // doesn't fire the previous row's callback and write into the wrong bean.
        checkBox.setOnCheckedChangeListener(null);
        if (deleteMode){
            checkBox.setChecked(item.isDeleteChecked());
        }else {
            checkBox.setChecked(item.getChecked() == 1);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When no listener is set, the change is not written back to the bean either, and
                // only the checkbox itself changes.
                if (checkListener == null) return;
                if (deleteMode){
                    item.setDeleteChecked(isChecked);
                }else {
                    item.setChecked(isChecked ? 1 : 0);
                }
                if (checkListener != null) {
                    checkListener.onCartItemChecked(isChecked, item,position,deleteMode);
                }
            }
        });

        // Registered as child clicks, so the item-child listener set by the owning adapter
        // receives taps on the plus and minus buttons.
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.iv_decrease);
        helper.getConvertView().setOnClickListener(v -> openGoodsDetail(item,v));
    }

    private static void openGoodsDetail(CartListBean item, View v) {
        AppRouter.openGoodsDetails(item.getGoods_id(), 11);
    }

    private CartCheckListener checkListener;

    public void setCheckListener(CartCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * deleteMode tells the receiver which flag on cartItem was just updated: the delete-checked
     * flag when true, the checked value otherwise.
     */
    public interface CartCheckListener {
        void onCartItemChecked(boolean checked, CartListBean cartItem, int position, boolean deleteMode);
    }
}
