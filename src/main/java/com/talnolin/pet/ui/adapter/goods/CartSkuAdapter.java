/*
 * Binds one cart line in two forms within one layout. Pet lines show a sex icon and a fixed
 * quantity. Other goods show their specification and working plus and minus buttons. The plus and
 * minus taps are registered as child clicks, so the parent adapter's OnItemChildClickListener
 * handles them.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.CartListBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class CartSkuAdapter extends BaseQuickAdapter<CartListBean,BaseViewHolder> {

    private final Typeface typeface;
    private String priceFormat;

    public CartSkuAdapter(List<CartListBean> data) {
        super(R.layout.item_mall_fill_order_sku, data);
        // Loaded from assets once per adapter rather than on every bind.
        typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");
    }

    @Override
    protected void convert(BaseViewHolder holder, CartListBean item) {
        ImageLoadUtil.loadDefaultImage(item.getIcon(), (ImageView) holder.getView(R.id.iv_head));
        priceFormat = mContext.getResources().getString(R.string.money_symbol1);

        holder.setText(R.id.tv_name, item.getName());
        TextView priceText = holder.getView(R.id.tv_price);
        priceText.setTypeface(typeface);

        // The price string is parsed as a double before formatting; a null or non-numeric price
        // throws and stops the bind.
        String price = String.format(priceFormat, Double.parseDouble(item.getPrice()));

        if (item.getPet() != null){ //宠物
            holder.getView(R.id.tv_specification).setVisibility(View.INVISIBLE);
            ImageView imageView = holder.getView(R.id.iv_sex);
            imageView.setVisibility(View.VISIBLE);
            // Sex 2 picks the girl icon; any other value picks the boy icon.
            if (item.getPet().getSex() == 2){
                imageView.setImageResource(R.drawable.svg_img_girl);
            }else{
                imageView.setImageResource(R.drawable.svg_img_boy);
            }
            holder.setText(R.id.tv_number, "x" +item.getNumber());
            // INVISIBLE rather than GONE keeps the buttons' space in the row while they cannot be
            // tapped.
            holder.getView(R.id.iv_add).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_decrease).setVisibility(View.INVISIBLE);


        }else{//普通商品
            holder.getView(R.id.tv_specification).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_sex).setVisibility(View.GONE);
            holder.setText(R.id.tv_specification,item.getSpecifications());
            holder.setText(R.id.tv_number, item.getNumber()+ "");
            holder.addOnClickListener(R.id.iv_add);
            holder.addOnClickListener(R.id.iv_decrease);
            holder.getView(R.id.iv_add).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_decrease).setVisibility(View.VISIBLE);

        }
        holder.setText(R.id.tv_price, price);
    }


}
