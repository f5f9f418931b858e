package com.talnolin.pet.ui.adapter.goods;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.CartListBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

/**
 * One cart line. Pets show a sex icon and a fixed quantity, while other goods show specifications
 * and plus and minus buttons.
 */
public class CartSkuAdapter extends c_2<CartListBean,e_2> {

    private final Typeface typeface;
    private String priceFormat;

    public CartSkuAdapter(List<CartListBean> data) {
        super(R.layout.item_mall_fill_order_sku, data);
        typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");
    }

    @Override
    protected void a(e_2 holder, CartListBean item) {
        ImageLoadUtil.loadDefaultImage(item.getIcon(), (ImageView) holder.e(R.id.iv_head));
        priceFormat = p.getResources().getString(R.string.money_symbol1);

        holder.a(R.id.tv_name, item.getName());
        TextView priceText = holder.e(R.id.tv_price);
        priceText.setTypeface(typeface);

        // getPrice must parse as a number, or parseDouble throws.
        String price = String.format(priceFormat, Double.parseDouble(item.getPrice()));

        // INVISIBLE, unlike GONE, keeps the space of the hidden spec line and buttons.
        if (item.getPet() != null){ //宠物
            holder.e(R.id.tv_specification).setVisibility(View.INVISIBLE);
            ImageView imageView = holder.e(R.id.iv_sex);
            imageView.setVisibility(View.VISIBLE);
            // Sex 2 shows the girl icon; every other value shows the boy icon.
            if (item.getPet().getSex() == 2){
                imageView.setImageResource(R.drawable.svg_img_girl);
            }else{
                imageView.setImageResource(R.drawable.svg_img_boy);
            }
            // A pet's quantity reads like "x1" and cannot be changed here.
            holder.a(R.id.tv_number, "x" +item.getNumber());
            holder.e(R.id.iv_add).setVisibility(View.INVISIBLE);
            holder.e(R.id.iv_decrease).setVisibility(View.INVISIBLE);


        }else{//普通商品
            // The spec line and both buttons are set in both branches, so a recycled pet row shows
            // them again.
            holder.e(R.id.tv_specification).setVisibility(View.VISIBLE);
            holder.a(R.id.tv_specification,item.getSpecifications());
            holder.a(R.id.tv_number, item.getNumber()+ "");
            holder.b(R.id.iv_add);
            holder.b(R.id.iv_decrease);
            holder.e(R.id.iv_add).setVisibility(View.VISIBLE);
            holder.e(R.id.iv_decrease).setVisibility(View.VISIBLE);

        }
        holder.a(R.id.tv_price, price);
    }


}
