/*
 * Binds a topic goods card: the image, title and description, the price prefixed with money_symbol
 * in a bundled bold font, and a line built from the payment_num format string and the item's
 * pay_people value.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class TopicGoodsAdapter extends BaseQuickAdapter<TopicGoodsListBean.TopicGood,BaseViewHolder> {


    private Typeface typeface;

    public TopicGoodsAdapter(List<TopicGoodsListBean.TopicGood> data) {
        super(R.layout.item_mall_topic, data);
        typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");

    }

    @Override
    protected void convert(BaseViewHolder holder, TopicGoodsListBean.TopicGood item) {
        ImageLoadUtil.loadDefaultImage(item.getIcon(), (ImageView) holder.getView(R.id.img_bg));
        holder.setText(R.id.txt_name, item.getTitle());
        holder.setText(R.id.txt_introduce, item.getDesc());

        TextView priceText = holder.getView(R.id.txt_price);
        priceText.setTypeface(typeface);

        holder.setText(R.id.txt_price, mContext.getString(R.string.money_symbol) + item.getPrice());
        // The pay_people value fills the payment_num format; if its type does not fit the format's
        // placeholder, String.format throws.
        String payment = String.format(mContext.getResources().getString(R.string.payment_num), item.getPay_people());
        holder.setText(R.id.txt_buy_num, payment);
    }
}
