package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;

import java.util.List;

public class CommentReplyAdapter extends c_2<CommentBean, e_2> {


    public CommentReplyAdapter(List<CommentBean> data) {
        super(R.layout.item_comment_reply, data);
    }

    @Override
    protected void a(e_2 helper, final CommentBean item) {
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.e(R.id.iv_head));

        helper.a(R.id.tv_name, item.getNickname());
        helper.a(R.id.tv_time, DateUtil.formatDate(item.getCt()));


        // This text is overwritten below, where the final text is built.
        helper.a(R.id.txt_content, item.getContent());
        if (item.getKennelId() > 0) {
            helper.b(R.id.img_shop, true);
        } else {
            helper.a(R.id.img_shop, false);
        }

        TextView tvContent = (TextView) helper.e(R.id.txt_content);
        // The text is cleared first because append adds to whatever the view already holds.
        tvContent.setText("");
        // When a receiver exists the content is prefixed with "reply:" and the reply target.
        // Otherwise only the content is shown.
        if (item.getReceiver() != null) {
            tvContent.append(p.getString(R.string.reply) + ":");
            PetUtils.appendReplyTarget(tvContent, p, item);
        }
        tvContent.append(item.getContent());

        helper.b(R.id.iv_head);
        helper.b(R.id.item_comment_reply);
    }
}
