/*
 * Shows like and collection notifications with avatar, thumbnail, nickname and date, hiding the
 * divider on the last row only.
 */
package com.talnolin.pet.ui.adapter.msg;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.msg.MsgItemBean;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<MsgItemBean, BaseViewHolder> {

    public LikeAdapter(@Nullable List<MsgItemBean> msgItemBeans) {
        super(R.layout.item_msg_like, msgItemBeans);

    }

    @Override
    protected void convert(BaseViewHolder helper, MsgItemBean item) {
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        ImageLoadUtil.loadThumb300(item.getImg(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_date_time, DateUtil.formatDate(item.getCt()));

        // For a list of three, positions 0 and 1 keep the divider and position 2 hides it.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.getView(R.id.divide).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.divide).setVisibility(View.VISIBLE);
        }

        // Subject type 2 is the only one that reads as a like; every other type, including unknown
        // ones, gets the collection text.
        if (item.getSubjectType() != 2) {
            helper.setText(R.id.tv_content,
                    mContext.getString(R.string.msg_collection_content));


        } else {
            helper.setText(R.id.tv_content,
                    mContext.getString(R.string.msg_like_content));

        }

    }
}
