/*
 * Shows follow notifications: avatar, nickname, date, a followed-you line and a follow button
 * styled from the item's status and user id. The item is stored as the button's tag and the button
 * is registered for child clicks, so the adapter's child-click listener can read the row's item
 * from the button.
 */
package com.talnolin.pet.ui.adapter.msg;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.msg.MsgItemBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<MsgItemBean, BaseViewHolder> {


    public FollowAdapter(@Nullable List<MsgItemBean> msgItemBeans) {
        super(R.layout.item_msg_follow, msgItemBeans);

    }

    @Override
    protected void convert(BaseViewHolder helper, MsgItemBean item) {

        helper.setTag(R.id.tv_Focus, item);
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));

        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_date_time, DateUtil.formatDate(item.getCt()));

        // Only the last row hides its divider; each branch sets visibility because rows are
        // recycled.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.getView(R.id.divide).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.divide).setVisibility(View.VISIBLE);
        }

        ButtonUtil.setFollowState((RTextView) helper.getView(R.id.tv_Focus),
                item.getStatus(), item.getUserId());
        // Statuses 1, 2 and 3 all set the same text; any other status sets nothing here.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.tv_content,
                        mContext.getString(R.string.followed_you));
                // 关注了你
                break;
            case 2:
                helper.setText(R.id.tv_content,
                        mContext.getString(R.string.followed_you));
                // 关注了你
                break;
            case 3:
                helper.setText(R.id.tv_content,
                        mContext.getString(R.string.followed_you));
                break;
        }
        // Registers tv_Focus so its taps are delivered to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_Focus);
    }
}
