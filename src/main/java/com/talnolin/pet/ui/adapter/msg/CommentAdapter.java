/*
 * Shows comment notifications with avatar, thumbnail, nickname, comment text and a time line whose
 * label depends on the subject type. The divider under a row is hidden only on the last position,
 * so the list ends without a trailing line.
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

public class CommentAdapter extends BaseQuickAdapter<MsgItemBean , BaseViewHolder> {

    public CommentAdapter(@Nullable List<MsgItemBean> msgItemBeans) {
        super(R.layout.item_msg_comment , msgItemBeans);

    }

    @Override
    protected void convert(BaseViewHolder helper , MsgItemBean item) {
        ImageLoadUtil.loadAvatar120(item.getAvatar() , (ImageView) helper.getView(R.id.iv_head));
        ImageLoadUtil.loadThumb300(item.getImg() , (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_nickname , item.getNickname());
        helper.setText(R.id.tv_content , item.getContent());

        // With five items, positions 0 to 3 show the divider and position 4 hides it; both
        // branches are set because recycled rows keep their old visibility.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.getView(R.id.divide).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.divide).setVisibility(View.VISIBLE);
        }
        // The leading space separates the label from the date when they are joined below; the
        // default branch formats the date again without it.
        String time = " " + DateUtil.formatDate(item.getCt());
        // Subject type 2 gets the dynamic label and 5 gets the reply label. Other types show the
        // date alone.
        switch (item.getSubjectType()) {
            case 2:
                helper.setText(R.id.tv_date_time , mContext.getString(R.string.msg_comment_dynamic) + time);
                break;
            case 5:
                helper.setText(R.id.tv_date_time , mContext.getString(R.string.msg_comment_reply) + time);
                break;
            default:
                helper.setText(R.id.tv_date_time , DateUtil.formatDate(item.getCt()));
                break;
        }
    }
}
