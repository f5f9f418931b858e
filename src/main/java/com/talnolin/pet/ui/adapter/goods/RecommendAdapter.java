/*
 * Binds a recommended-goods tile: the icon loaded through ImageLoadUtil.loadThumb300, the title,
 * and the price prefixed with the money_symbol string and drawn in a bundled bold font that is
 * loaded once per adapter.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.RecommendBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendBean,BaseViewHolder> {

    private Typeface typeface;

    public RecommendAdapter(List<RecommendBean> data) {
        super(R.layout.item_mall_recommend, data);
        typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendBean item) {
        ImageLoadUtil.loadThumb300(item.getIcon(), (ImageView) holder.getView(R.id.img_bg));
        holder.setText(R.id.txt_name, item.getTitle());
        TextView priceText = holder.getView(R.id.txt_price);
        priceText.setTypeface(typeface);
        // The price is joined as returned, with no parsing or formatting, unlike the cart
        // adapters, which format parsed doubles.
        holder.setText(R.id.txt_price, mContext.getString(R.string.money_symbol)  + item.getPrice());
    }
}
