/*
 * Binds a pet card into the same row layout used for mating listings, showing name, price, image
 * and label tags. The price uses a bold font loaded from assets. The tags follow the same red or
 * plain colour rule as the mating cards. A null label list hides the tag row.
 */
package com.talnolin.pet.ui.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.kennel.KennelHPFeedFlowBean;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class KennelPetAdapter extends BaseQuickAdapter<KennelHPFeedFlowBean.PetListBean, BaseViewHolder> {
    /**
     * Loaded once per adapter from the app assets in the constructor and shared by every row,
     * instead of being read again on each bind.
     */
    private Typeface typeface;


    public KennelPetAdapter(@Nullable List<KennelHPFeedFlowBean.PetListBean> data) {
        super(R.layout.item_kennel_mating, data);
        typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/dinalternatebold.ttf");

    }

    @Override
    protected void convert(BaseViewHolder helper, KennelHPFeedFlowBean.PetListBean item) {

        helper.setText(R.id.tv_name,item.getName());

//字体
        TextView mTxtPrice = helper.getView(R.id.tv_price);
        // The font is set on each bind, which also covers a reused price view.
        mTxtPrice.setTypeface(typeface);

        helper.setText(R.id.tv_price,item.getPrice());


        ImageView imageIcon =helper.getView(R.id.iv_head);

        ImageLoadUtil.loadImage(item.getAvatar(), imageIcon);

        List<KennelHPFeedFlowBean.LabelsBean> labels = item.getLabel();


        TagFlowLayout mTagFlowLayout = helper.getView(R.id.flowlayout);

        // Only null hides the row. An empty label list leaves an empty but visible flow layout.
        if(item.getLabel()!=null){
            mTagFlowLayout.setVisibility(View.VISIBLE);

            // The tag adapter is rebuilt each bind from this item's labels, so tags from the
            // previous item are not kept.
            mTagFlowLayout.setAdapter(new TagAdapter<KennelHPFeedFlowBean.LabelsBean>(labels) {
                @Override
                public View getView(FlowLayout parent, int position, KennelHPFeedFlowBean.LabelsBean bean) {

                    RTextView rTextView = new RTextView(KennelPetAdapter.this.mContext);
                    rTextView.setPadding(SmartUtil.dp2px(8),SmartUtil.dp2px(2), SmartUtil.dp2px(8), SmartUtil.dp2px(2));

                    RTextViewHelper helper = rTextView.getHelper();

                    // A red value of 1 gives the red pair, and anything else gives the second
                    // pair.
                    if (bean.getRed()==1) {

                        rTextView.setTextColor(KennelPetAdapter.this.mContext.getResources().getColor(R.color._ff5441));

                        helper.setBackgroundColorNormal(KennelPetAdapter.this.mContext.getResources().getColor(R.color._1aff5441));

                    } else {

                        rTextView.setTextColor( KennelPetAdapter.this.mContext.getResources().getColor(R.color._cc2C2954));
                        helper.setBackgroundColorNormal(KennelPetAdapter.this.mContext.getResources().getColor(R.color._1aa4bded));

                    }
                    // The 100dp corner radius rounds each tag into a pill whatever its height.
                    helper.setCornerRadius(SmartUtil.dp2px(100));
                    rTextView.setTextSize(SmartUtil.dp2px(4));


                    rTextView.setText(bean.getLabel());
                    return rTextView;
                }
            });


        }else{
            mTagFlowLayout.setVisibility(View.GONE);
        }



    }
}
