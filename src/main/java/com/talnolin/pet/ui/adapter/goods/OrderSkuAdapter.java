/*
 * Shows each SKU of an order as just its thumbnail, loaded through ImageLoadUtil.loadThumb300;
 * MallOrderAdapter uses it for the horizontal strip of multi-item orders.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class OrderSkuAdapter extends BaseQuickAdapter<MallOrderItemBean.SkusBean, BaseViewHolder> {
    /**
     * As the annotation states, the list passed in may be null.
     */
    public OrderSkuAdapter(@Nullable List<MallOrderItemBean.SkusBean> data) {
        super(R.layout.item_order_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderItemBean.SkusBean item) {
        ImageLoadUtil.loadThumb300(item.goods_icon, (ImageView) helper.getView(R.id.iv_order_sku));
    }
}
