/*
 * Binds one card per seller. Each ShopPriceBean holds that seller's amounts, and the seller's
 * goods are found in the separate carts list by seller id. The goods go into a nested
 * CartSkuAdapter built afresh on every bind. Plus and minus taps in the nested list are handed to
 * CartChangeListener together with the card's count and price views, so the listener can change
 * quantities and refresh the totals in place. Cards without matching goods are blanked, so a
 * recycled view shows nothing stale.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.CartListBean;
import com.talnolin.pet.mvp.bean.mall.ShopCartBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceBean;
import com.talnolin.pet.util.PetUtils;

import java.util.List;

public class SellerCartAdapter extends BaseQuickAdapter<ShopPriceBean, BaseViewHolder> {

    private final Typeface typeface;
    private String priceFormat;
    private String totalFormat;
    /**
     * Cart contents per seller, matched to the price entries by seller id; the list is kept by
     * reference, so the caller's later changes show on the next bind.
     */
    private List<ShopCartBean> carts;
    /**
     * Receives plus and minus taps from every card; when it is unset, the taps do nothing.
     */
    private CartChangeListener listener;

    public SellerCartAdapter(List<ShopPriceBean> data,List<ShopCartBean> cartBeans) {
        super(R.layout.item_fill_order_seller, data);
        this.carts = cartBeans;
        this.typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");
        // Both format strings are read once from the application resources; priceFormat receives a
        // double and totalFormat an int count.
        priceFormat = App.getInstance().getResources().getString(R.string.money_symbol1);
        totalFormat = App.getInstance().getResources().getString(R.string.total_of_items);

    }

    @Override
    protected void convert(final BaseViewHolder holder, final ShopPriceBean item) {

        // Captured at bind time and passed to the listener as layoutPosition; it is not refreshed
        // if cards move without a rebind.
        int position = holder.getLayoutPosition();
        ShopCartBean cartBean = findCartBySeller(item.getSeller_id());

        // A seller with no matching cart, or with an empty cart list, skips the whole body, and
        // the recycled card is cleared instead.
        if (cartBean != null && !PetUtils.isListEmpty(cartBean.getCart_list())) {

            final List<CartListBean> goodsList = cartBean.getCart_list();
            final RecyclerView recyclerView = holder.getView(R.id.recycler);
            // A new nested adapter on each bind keeps a recycled card from showing another
            // seller's goods; the nested rows work directly on the seller's cart list.
            final CartSkuAdapter skuAdapter = new CartSkuAdapter(goodsList);
            skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    // Views are looked up at tap time: the row's quantity view comes from the
                    // nested list, and the totals and fees come from this card.
                    TextView skuCount = (TextView) adapter.getViewByPosition(recyclerView, i, R.id.tv_number);
                    TextView goodsPrice = holder.getView(R.id.tv_sku_price);
                    TextView expressPrice = holder.getView(R.id.tv_express_price);
                    TextView goodItemPrice = holder.getView(R.id.txt_sku_count);
                    TextView servicePriceName = holder.getView(R.id.txt_service_price_name);
                    TextView servicePrice = holder.getView(R.id.tv_service_price);

                    int id = view.getId();
                    if (id == R.id.iv_add) {
                        if (null != listener) {
                            // The arguments map to the listener as: row quantity, card item count,
                            // goods price, express price, service label and amount, the nested
                            // list's data and adapter, the row index and the card position.
                            listener.onAdd(item, skuCount, goodItemPrice,goodsPrice, expressPrice,servicePriceName,servicePrice,adapter.getData(),adapter,i,position);
                        }
                    } else if (id == R.id.iv_decrease) {
                        if (null != listener) {
                            listener.onDecrease(item,skuCount, goodItemPrice,goodsPrice,
                                    expressPrice,servicePriceName,servicePrice,adapter.getData(),adapter,i,position);
                        }
                    }

                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(skuAdapter);
            skuAdapter.notifyDataSetChanged();

            holder.setText(R.id.order_seller_name, cartBean.getName());
            //商品件数
            int count = 0;
            for (CartListBean skuBean : goodsList) {
                // Adds up quantities, not lines: two lines of 2 and 3 pieces give 5.
                count += skuBean.getNumber();
            }
            holder.setText(R.id.txt_sku_count, String.format(totalFormat, count));

            TextView skuPriceText = holder.getView(R.id.tv_sku_price);
            skuPriceText.setTypeface(typeface);
            // A null or non-numeric goods price throws here.
            String goodsPrice = String.format(priceFormat, Double.parseDouble(item.getGoodsPrice()));
            holder.setText(R.id.tv_sku_price, goodsPrice);

            // The mail price is passed to the format as returned, without parsing.
            String expressPrice = String.format(priceFormat,item.getMailPrice());
            TextView expressPriceText = holder.getView(R.id.tv_express_price);
            expressPriceText.setTypeface(typeface);
            holder.setText(R.id.tv_express_price,expressPrice);

            TextView servicePriceName = holder.getView(R.id.txt_service_price_name);
            TextView servicePriceText = holder.getView(R.id.tv_service_price);

            // A value of zero, such as "0" or "0.00", counts as no fee. The label and
            // the amount are shown or hidden together.
            if (!TextUtils.isEmpty(item.getServicePrice()) && Double.parseDouble(item.getServicePrice()) != 0){
                servicePriceName.setVisibility(View.VISIBLE);
                servicePriceText.setVisibility(View.VISIBLE);

                String servicePrice = String.format(priceFormat,Double.parseDouble(item.getServicePrice()));
                servicePriceText.setTypeface(typeface);
                holder.setText(R.id.tv_service_price,servicePrice);
            }else{
                servicePriceName.setVisibility(View.GONE);
                servicePriceText.setVisibility(View.GONE);

            }

        } else {
            RecyclerView recyclerView = holder.getView(R.id.recycler);
            // Dropping the adapter clears goods left over from the card this view showed before.
            recyclerView.setAdapter(null);
            holder.setText(R.id.order_seller_name, "");
            holder.setText(R.id.txt_sku_count, "");
            holder.setText(R.id.tv_sku_price, "");
            holder.setText(R.id.tv_express_price, "");
            holder.getView(R.id.txt_service_price_name).setVisibility(View.GONE);
            holder.getView(R.id.tv_service_price).setVisibility(View.GONE);
        }
    }

    /**
     * Linear search over carts; the first entry with a matching seller id wins, and null means the
     * seller has no cart.
     */
    private ShopCartBean findCartBySeller(int sellerId) {

        for (ShopCartBean cartBean : carts){
            if (sellerId == cartBean.getSeller_id()){
                return cartBean;
            }
        }

        return null;
    }

    public interface CartChangeListener {
        void onAdd(ShopPriceBean item, TextView skuCount, TextView itemSkuCount ,
                   TextView noFeePrice, TextView expressPrice,
                   TextView servicePriceName, TextView servicePrice,
                   List<CartListBean> notifyData, BaseQuickAdapter adapter, int position, int layoutPosition);

        void onDecrease(ShopPriceBean item, TextView skuCount, TextView itemSkuCount ,
                        TextView noFeePrice, TextView expressPrice,
                        TextView servicePriceName, TextView servicePrice,
                        List<CartListBean> notifyData, BaseQuickAdapter adapter, int position, int layoutPosition);
    }

    public void setListener(CartChangeListener listener) {
        this.listener = listener;
    }

    private CartListBean findCartItem(final int skuId) {
        for (ShopCartBean cartBean : carts){
            for (CartListBean cartListBean : cartBean.getCart_list()){
                if (skuId == cartListBean.getSku_id()){
                    return cartListBean;
                }
            }
        }
        return null;
    }
}
