/*
 * Builds the shopping cart as one row per seller, each holding a nested RecyclerView whose
 * CartListAdapter shows that seller's cart lines. Events from the nested adapter are forwarded
 * upward. Plus and minus taps go to the CartNumberClickListener with the quantity TextView, the
 * inner position and the seller row's position. Checkbox changes go to the SellerCheckListener.
 * The editMode flag is copied into each nested adapter as its delete mode only when the seller row
 * binds, so a change needs the rows to be bound again before it shows.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.CartListBean;
import com.talnolin.pet.mvp.bean.mall.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家购物车列表适配器
 */
public class ShopCartSellerAdapter extends BaseQuickAdapter<ShopCartBean, BaseViewHolder> {


    private boolean editMode = false;


    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    private SellerCheckListener checkListener;

    public void setCheckListener(SellerCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    private CartNumberClickListener numberClickListener;
    public void setNumberClickListener(CartNumberClickListener numberClickListener) {
        this.numberClickListener = numberClickListener;
    }

    public ShopCartSellerAdapter(List<ShopCartBean> data) {
        super(R.layout.item_mall_shopcart_seller, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean item) {
        // Captured at bind time and passed to the number listener, so it can tell which seller's
        // list the tapped line belongs to.
        int sellerPosition = helper.getLayoutPosition();
        helper.setText(R.id.order_seller_name, item.getName());
        ArrayList<CartListBean> cart_list = item.getCart_list();
        RecyclerView cartRecycler = helper.getView(R.id.cart_recycler);
        // A new layout manager and CartListAdapter are created on every bind, so nothing from the
        // recycled row's previous seller stays attached.
        cartRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        CartListAdapter cartAdapter = new CartListAdapter(cart_list);
        cartRecycler.setAdapter(cartAdapter);

        cartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the quantity view of the tapped line so the listener can change the
                // shown number directly.
                TextView tvNum = (TextView) adapter.getViewByPosition(cartRecycler, position, R.id.tv_number);
                CartListBean cartListBean = (CartListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_add: {
                        if (numberClickListener!=null){
                            numberClickListener.onNumberIncrease(tvNum, cartListBean, adapter, position, sellerPosition);
                        }
                        break;
                    }
                    case R.id.iv_decrease: {
                        if (numberClickListener!=null){
                            numberClickListener.onNumberDecrease(tvNum, cartListBean, adapter, position, sellerPosition);
                        }
                    }

                    default:
                        break;
                }


            }
        });

        // The nested callback's deleteMode argument is dropped; the seller listener gets only the
        // state, the item and its position within this seller's list.
        cartAdapter.setCheckListener(new CartListAdapter.CartCheckListener() {
            @Override
            public void onCartItemChecked(boolean checked, CartListBean cartItem, int position, boolean deleteMode) {
                if (checkListener!=null){
                    checkListener.onSellerItemChecked(checked,cartItem,position);
                }
            }
        });

        // The nested rows bind on the recycler's next layout pass, so they pick up this mode even
        // though it is set after setAdapter.
        cartAdapter.setDeleteMode(editMode);
    }

    /**
     * sellerPosition and position together locate a line: first the seller row, then the line
     * within that seller's list.
     */
    public interface CartNumberClickListener {
        void onNumberIncrease(TextView tvNum, CartListBean cartItem, BaseQuickAdapter adapter, int position, int sellerPosition);

        void onNumberDecrease(TextView tvNum, CartListBean cartItem, BaseQuickAdapter adapter, int position, int sellerPosition);
    }

    /**
     * position is the line's index within one seller's list, as captured when that line was bound.
     */
    public interface SellerCheckListener {
        void onSellerItemChecked(boolean checked, CartListBean cartItem, int position);
    }

}
