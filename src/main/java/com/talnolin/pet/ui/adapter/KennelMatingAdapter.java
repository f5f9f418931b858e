/*
 * Binds a mating listing card with name, price, image and a row of label tags. Each label becomes
 * a pill-shaped text view built in code. Labels flagged red get one text and background colour
 * pair, and all others get a second pair. A null label list hides the tag row.
 */
package com.talnolin.pet.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.kennel.KennelHPFeedFlowBean;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class KennelMatingAdapter extends BaseQuickAdapter<KennelHPFeedFlowBean.MatingItemBean, BaseViewHolder> {


    public KennelMatingAdapter(@Nullable List<KennelHPFeedFlowBean.MatingItemBean> data) {
        super(R.layout.item_kennel_mating, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KennelHPFeedFlowBean.MatingItemBean item) {

        helper.setText(R.id.tv_name,item.getName());

        helper.setText(R.id.tv_price,item.getPrice());


        ImageView imageIcon =helper.getView(R.id.iv_head);

        ImageLoadUtil.loadImage(item.getAvatar(), imageIcon);

        List<KennelHPFeedFlowBean.LabelsBean> labels = item.getLabels();


        TagFlowLayout mTagFlowLayout = helper.getView(R.id.flowlayout);

        // Only null hides the tag row. An empty list keeps it visible but with no tags in it.
        if(item.getLabels()!=null){
            mTagFlowLayout.setVisibility(View.VISIBLE);

            // A new tag adapter is set on each bind, so the flow layout rebuilds its tags from
            // this item's labels.
            mTagFlowLayout.setAdapter(new TagAdapter<KennelHPFeedFlowBean.LabelsBean>(labels) {
                @Override
                public View getView(FlowLayout parent, int position, KennelHPFeedFlowBean.LabelsBean bean) {

                    // The outer adapter's context is used because the inner getView has no other
                    // context at hand. The padding is 8dp left and right and 2dp top and bottom.
                    RTextView rTextView = new RTextView(KennelMatingAdapter.this.mContext);
                    rTextView.setPadding(SmartUtil.dp2px(8),SmartUtil.dp2px(2), SmartUtil.dp2px(8), SmartUtil.dp2px(2));

                    RTextViewHelper helper = rTextView.getHelper();

                    // Only a red value of exactly 1 picks the red text and tinted background; any
                    // other value picks the second pair.
                    if (bean.getRed()==1) {

                        rTextView.setTextColor(KennelMatingAdapter.this.mContext.getResources().getColor(R.color._ff5441));

                        helper.setBackgroundColorNormal(KennelMatingAdapter.this.mContext.getResources().getColor(R.color._1aff5441));

                    } else {

                        rTextView.setTextColor( KennelMatingAdapter.this.mContext.getResources().getColor(R.color._cc2C2954));
                        helper.setBackgroundColorNormal(KennelMatingAdapter.this.mContext.getResources().getColor(R.color._1aa4bded));

                    }
                    // A 100dp radius is larger than half the height of a 12sp one-line tag, so the
                    // ends come out fully round, like a pill.
                    helper.setCornerRadius(SmartUtil.dp2px(100));
                    // A bare float passed to setTextSize is read as sp, so the labels scale with
                    // the user's font setting.
                    rTextView.setTextSize(12);


                    rTextView.setText(bean.getLabel());
                    return rTextView;
                }
            });


        }else{
            mTagFlowLayout.setVisibility(View.GONE);
        }



    }
}
