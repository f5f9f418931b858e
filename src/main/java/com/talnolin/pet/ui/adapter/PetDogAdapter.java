/*
 * Binds a pet card in a three-column grid. The image height is worked out from the screen width,
 * the rounded image and name are filled in, and the price uses a bold asset font. A tap on the
 * card, when it is not a quick repeat, routes to the pet detail screen.
 */
package com.talnolin.pet.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.PetBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class PetDogAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {

    /**
     * Computed once in the constructor and reused for every row, with a fallback in convert if it
     * came out negative.
     */
    private int itemHeight;
    private Typeface typeface;


    public PetDogAdapter(Context context, List<PetBean> data) {
        super(R.layout.item_kemme_city_dog, data);
        typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");

        // The screen width minus 56dp is split into three. For example, 1080px wide at density 3
        // gives 56dp = 168px, so (1080 - 168) / 3 = 304px.
        itemHeight  = (RxDeviceTool.getScreenWidth(context) - SmartUtil.dp2px(56))/3;
    }

    @Override
    protected void convert(BaseViewHolder helper, PetBean item) {
        final ImageView imgDog = helper.getView(R.id.img_dog);
        // A negative height would break the layout, so it is computed again from the adapter's
        // context.
        if (itemHeight < 0) {
            itemHeight = (RxDeviceTool.getScreenWidth(mContext) - SmartUtil.dp2px( 56)) / 3;
        }
        // The layout params are changed in place before the image loads, so the loader sees the
        // final cell height.
        imgDog.getLayoutParams().height =itemHeight;


        ImageLoadUtil.loadRoundedImage(item.getAvatar(), SmartUtil.dp2px(4),imgDog);


        helper.setText(R.id.txt_dog_name,item.getContent());

//字体
        TextView mTxtPrice = helper.getView(R.id.txt_dog_price);
        mTxtPrice.setTypeface(typeface);
        helper.setText(R.id.txt_dog_price,item.getPrice());


        // The listener is set again on each bind, so it captures the current item.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PetUtils.isFastClick()) {
                    return;
                }

                if(item!=null){
                    AppRouter.openPetDetail(6,8);

                }

            }
        });





    }
}
