/*
 * Renders reply comments with avatar, nickname, formatted time and a shop icon for authors with a
 * kennel. The content line is rebuilt on every bind so that a reply prefix and target can come
 * before the text. Head and whole-item taps are registered as child clicks for the owning screen
 * to handle.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {


    public CommentReplyAdapter(List<CommentBean> data) {
        super(R.layout.item_comment_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean item) {
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));

        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, DateUtil.formatDate(item.getCt()));


        // This text is overwritten below, where the TextView is cleared and rebuilt with append.
        helper.setText(R.id.txt_content, item.getContent());
        // A positive kennel id shows the shop icon; zero or a negative id removes it from layout.
        if (item.getKennelId() > 0) {
            helper.setVisible(R.id.img_shop, true);
        } else {
            helper.setGone(R.id.img_shop, false);
        }

        TextView tvContent = (TextView) helper.getView(R.id.txt_content);
        // Clearing first matters because append adds to whatever a recycled view still holds.
        tvContent.setText("");
        // Only replies with a receiver get the localized reply label, a colon and then whatever
        // PetUtils.appendReplyTarget adds, all before the content.
        if (item.getReceiver() != null) {
            tvContent.append(mContext.getString(R.string.reply) + ":");
            PetUtils.appendReplyTarget(tvContent, mContext, item);
        }
        tvContent.append(item.getContent());

        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.item_comment_reply);
    }
}
