package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.util.CommonUtils;
import com.talnolin.pet.util.ImageLoadUtils;
import com.talnolin.pet.util.TimeUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

/**
 * Binds one comment row with author, time and content, plus a preview of up to two replies.
 */
public class CommentAdapter extends c_2<CommentBean, e_2> {
    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.item_dynamic_comment, data);
    }

    @Override
    protected void a(e_2 helper, CommentBean item) {
        ImageLoadUtils.loadAvatar(item.getAvatar(), (ImageView) helper.e(R.id.iv_head));
        helper.a(R.id.tv_name, item.getNickname());
        helper.a(R.id.tv_time, TimeUtils.formatTime(item.getCt()));
        helper.a(R.id.txt_content, item.getContent());
        helper.b(R.id.iv_head);
        helper.b(R.id.item_dynamic_comment);
        // Only a kennelId greater than zero counts. Zero and negative ids are treated alike.
        if (item.getKennelId() > 0) {
            helper.b(R.id.img_shop,true);
        } else {
            helper.a(R.id.img_shop,false);
        }
        if (CommonUtils.isEmpty(item.getReplies())) {
            helper.a(R.id.ly_reply, false);
        } else {
            helper.b(R.id.ly_reply, true);
            RTextView txtLookAll = helper.e(R.id.txt_look_all_reply);
            // Each reply line is written only when its list entry is non-null. Otherwise the line
            // keeps whatever text it had before.
            if (item.getReplies().get(0) != null) {
                TextView txtReply1 = helper.e(R.id.txt_commnet1);
                // TextView.append adds to the existing text, so the line is cleared first. This
                // keeps a reused row from piling earlier replies onto it.
                txtReply1.setText("");
                CommonUtils.appendReplyUser(txtReply1, p, item.getReplies().get(0));
                txtReply1.append(item.getReplies().get(0).getContent());
            }
            // The second line needs at least two replies. A single reply leaves only the first
            // line filled.
            if (item.getReplies().size() > 1 && item.getReplies().get(1) != null) {
                TextView txtReply2 = helper.e(R.id.txt_commnet2);
                txtReply2.setText("");
                CommonUtils.appendReplyUser(txtReply2,p, item.getReplies().get(1));
                txtReply2.append(item.getReplies().get(1).getContent());
                helper.b(R.id.txt_commnet2, true);
            } else {
                helper.a(R.id.txt_commnet2, false);
            }
            // The count comes from getRepliesCount(), not from the size of the reply list, so it
            // can be larger than the two lines shown.
            txtLookAll.setText(String.format(p.getResources().getString(R.string.look_all_reply), item.getRepliesCount()));
        }
    }
}
