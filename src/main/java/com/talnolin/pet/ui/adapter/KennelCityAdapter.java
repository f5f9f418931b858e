/*
 * Binds a kennel row with name, optional distance, avatar and a follow button whose look follows
 * the item's follow state. Taps on the follow button are not handled here. They go to the
 * adapter's child-click listener, and the kennel is stored as the button's tag for that listener
 * to read.
 */
package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

public class KennelCityAdapter extends BaseQuickAdapter<KennelBean, BaseViewHolder> {


    public KennelCityAdapter() {
        super(R.layout.item_home_city_kennel);

    }

    @Override
    protected void convert(BaseViewHolder helper, KennelBean item) {

        helper.setText(R.id.txt_name,item.getName());



        TextView mTxtDistance=helper.getView(R.id.txt_distance);
        // The distance text is the localized distance label with the raw distance string appended.
        // With no distance the view is INVISIBLE rather than GONE, so row height and alignment
        // stay the same.
        if(!TextUtils.isEmpty(item.getDistance())){
            mTxtDistance.setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_distance,mContext.getResources().getString(R.string.distance)+item.getDistance());
        }else{
            mTxtDistance.setVisibility(View.INVISIBLE);
        }

        ImageView imageIcon =helper.getView(R.id.img_icon);

        ImageLoadUtil.loadAvatar(item.getAvatar(), imageIcon);

        RTextView mRTextView = helper.getView(R.id.tv_focus);

        ButtonUtil.setFollowState(mRTextView, item.getFollow());

        // Tagging the button with the bean lets the child-click handler read the kennel that was
        // tapped.
        helper.setTag(R.id.tv_focus,item);

        helper.addOnClickListener(R.id.tv_focus);
    }


}
