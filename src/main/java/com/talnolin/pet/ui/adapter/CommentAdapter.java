/*
 * Binds one comment row: the author's avatar, name, formatted time and text, a shop badge, and a
 * preview of up to two replies with a "see all" line. Rows are recycled, so each optional view is
 * shown or hidden in an if/else. The previewed replies come from the reply list, while the "see
 * all" text uses the separate reply count.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.DateUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.item_dynamic_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImageLoadUtil.loadAvatar(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, DateUtil.formatTime(item.getCt()));
        helper.setText(R.id.txt_content, item.getContent());
        // Registers the avatar and the row root as child-click views, so taps reach the adapter's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.item_dynamic_comment);
        // A positive kennel id shows the shop badge; zero or below hides it with GONE.
        if (item.getKennelId() > 0) {
            helper.setVisible(R.id.img_shop,true);
        } else {
            helper.setGone(R.id.img_shop,false);
        }
        if (PetUtils.isListEmpty(item.getReplies())) {
            helper.setGone(R.id.ly_reply, false);
        } else {
            helper.setVisible(R.id.ly_reply, true);
            RTextView txtLookAll = helper.getView(R.id.txt_look_all_reply);
            if (item.getReplies().get(0) != null) {
                TextView txtReply1 = helper.getView(R.id.txt_commnet1);
                // Cleared first because appendReplyTarget and append add to the existing text, and
                // a recycled row would otherwise keep the earlier reply in front.
                txtReply1.setText("");
                PetUtils.appendReplyTarget(txtReply1, mContext, item.getReplies().get(0));
                txtReply1.append(item.getReplies().get(0).getContent());
            }
            // The second line shows only when a second non-null reply exists; with one reply it is
            // hidden so a recycled row shows no stale text.
            if (item.getReplies().size() > 1 && item.getReplies().get(1) != null) {
                TextView txtReply2 = helper.getView(R.id.txt_commnet2);
                txtReply2.setText("");
                PetUtils.appendReplyTarget(txtReply2,mContext, item.getReplies().get(1));
                txtReply2.append(item.getReplies().get(1).getContent());
                helper.setVisible(R.id.txt_commnet2, true);
            } else {
                helper.setGone(R.id.txt_commnet2, false);
            }
            // The number comes from getRepliesCount, not the list size, so a row previewing two
            // replies can still report a larger total.
            txtLookAll.setText(String.format(mContext.getResources().getString(R.string.look_all_reply), item.getRepliesCount()));
        }
    }
}
