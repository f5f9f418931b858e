package com.talnolin.pet.ui.adapter.goods;

import android.support.annotation.ag;
import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

/**
 * Thumbnail-only SKU row used inside a multi-SKU order row. Names and counts are shown by the
 * enclosing row.
 */
public class OrderSkuAdapter extends c_2<MallOrderItemBean.SkusBean, e_2> {
    public OrderSkuAdapter(@ag List<MallOrderItemBean.SkusBean> data) {
        super(R.layout.item_order_sku, data);
    }

    @Override
    protected void a(e_2 helper, MallOrderItemBean.SkusBean item) {
        ImageLoadUtil.loadThumb300(item.goods_icon, (ImageView) helper.e(R.id.iv_order_sku));
    }
}
