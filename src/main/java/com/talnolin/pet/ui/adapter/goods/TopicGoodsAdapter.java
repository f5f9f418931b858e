package com.talnolin.pet.ui.adapter.goods;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

/**
 * Topic goods card showing the image, title, description, price and buyer count.
 */
public class TopicGoodsAdapter extends c_2<TopicGoodsListBean.TopicGood,e_2> {


    private Typeface typeface;

    public TopicGoodsAdapter(List<TopicGoodsListBean.TopicGood> data) {
        super(R.layout.item_mall_topic, data);
        typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");

    }

    @Override
    protected void a(e_2 holder, TopicGoodsListBean.TopicGood item) {
        ImageLoadUtil.loadDefaultImage(item.getIcon(), (ImageView) holder.e(R.id.img_bg));
        holder.a(R.id.txt_name, item.getTitle());
        holder.a(R.id.txt_introduce, item.getDesc());

        TextView priceText = holder.e(R.id.txt_price);
        priceText.setTypeface(typeface);

        // The price is appended to money_symbol unformatted.
        holder.a(R.id.txt_price, p.getString(R.string.money_symbol) + item.getPrice());
        // payment_num takes getPay_people's value as its only format argument.
        String payment = String.format(p.getResources().getString(R.string.payment_num), item.getPay_people());
        holder.a(R.id.txt_buy_num, payment);
    }
}
