/*
 * Binds each recommended user card: nickname, a summary line with fan and feed counts, avatar and
 * follow state. The follow and close buttons carry the RecoUser as their tag and are routed to the
 * adapter's child-click listener.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.RecoUser;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class RecoUserAdapter extends BaseQuickAdapter<RecoUser, BaseViewHolder> {

    public RecoUserAdapter(List<RecoUser> data) {
        super(R.layout.item_recommend_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecoUser item) {
        RTextView button = helper.getView(R.id.tv_focus);
        helper.setText(R.id.txt_name, item.getNickname());
        // The counts are shown raw, not through PetUtils.formatCount, and the two parts are joined
        // with a full-width comma. So 12 fans and 3 feeds read as 12, the fan label, the comma, 3,
        // then the dynamic label.
        helper.setText(R.id.txt_content, item.getFansCount() + mContext.getResources().getString(R.string.fan) + "，" + item.getFeedsCount() + mContext.getResources().getString(R.string.dynamic));
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.getView(R.id.img_icon));
        ButtonUtil.setFollowState(button, item.getFollow());
        helper.setTag(R.id.tv_focus, item);
        helper.setTag(R.id.iv_close, item);
        helper.addOnClickListener(R.id.tv_focus);
        helper.addOnClickListener(R.id.iv_close);
    }
}
