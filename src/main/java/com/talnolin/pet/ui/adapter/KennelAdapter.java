/*
 * Binds a followed kennel row: avatar, name, fan and pet counts with their labels, and the follow
 * button's state. The KennelBean is stored as the button's tag and the button is registered for
 * child-click events, so the list's click handler can read which kennel was tapped.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class KennelAdapter extends BaseQuickAdapter<KennelBean, BaseViewHolder> {

    public KennelAdapter(List<KennelBean> data) {
        super(R.layout.item_my_follow_kennel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KennelBean item) {
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.getView(R.id.img_icon));
        helper.setText(R.id.txt_name, item.getName());
        // Each count is shortened by PetUtils.formatCount and the label string is appended right
        // after it, with no space between.
        helper.setText(R.id.tv_follow_num, PetUtils.formatCount(item.getFansCount()) + mContext.getResources().getString(R.string.num_user_follow_text))
                .setText(R.id.tv_sale_num, PetUtils.formatCount(item.getPetsCount()) + mContext.getResources().getString(R.string.num_sale_text));
        ButtonUtil.setFollowState((RTextView) helper.getView(R.id.tv_focus), item.getFollow());
        helper.setTag(R.id.tv_focus, item);
        helper.addOnClickListener(R.id.tv_focus);
    }
}
