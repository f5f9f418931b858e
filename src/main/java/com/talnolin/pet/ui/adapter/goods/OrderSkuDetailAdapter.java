/*
 * Lists an order's SKUs on the order detail screen. Each row shows the SKU's image, name and
 * specification, its quantity prefixed by "x", and its unit price formatted through money_symbol1
 * in the bundled DIN font. Unlike the cart and order list rows, it loads the icon with loadImage
 * rather than loadThumb300.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class OrderSkuDetailAdapter extends BaseQuickAdapter<MallOrderItemBean.SkusBean, BaseViewHolder> {

    /**
     * Loaded once when the adapter is created and shared by every row.
     */
    private final Typeface numberTypeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");

    public OrderSkuDetailAdapter(List<MallOrderItemBean.SkusBean> data) {
        super(R.layout.item_mall_order_detail_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderItemBean.SkusBean item) {
        ImageLoadUtil.loadImage(item.getGoods_icon(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_specification, item.getSpecifications());
        helper.setText(R.id.tv_name, item.getSku_name());
        ((TextView) helper.getView(R.id.tv_price)).setTypeface(numberTypeface);
        // For example, a number of 3 shows as "x3".
        helper.setText(R.id.tv_number, "x" + item.getNumber());
        // sku_price is parsed from its string form; a value that isn't a number throws
        // NumberFormatException while the row binds.
        double price = Double.parseDouble(item.getSku_price());
        helper.setText(R.id.tv_price,
                String.format(this.mContext.getResources().getString(R.string.money_symbol1), price));
    }
}
