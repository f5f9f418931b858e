/*
 * Shows the replies under a post as one line per comment, each with the nickname styled as a
 * clickable span and followed by the comment text, plus a final line with the total comment count.
 * Both kinds of line come from the inner CommentViewFactory, which inflates the same item_reply
 * layout.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.comment.BaseComment;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.ruffian.library.widget.RLinearLayout;

public class ReplyView extends RLinearLayout {
    SubjectBean.DataBean data;
    private String className = getClass().getName();
    CommentViewFactory commentFactory = new CommentViewFactory();

    public ReplyView(Context context) {
        super(context);
    }

    public ReplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 朋友圈动态回复
     */
    public void setReplyView(SubjectBean.DataBean data) {
        this.data = data;
        // Each call appends views after those already present. The comment list is read from data
        // and must not be null.
        for (int i = 0; i < data.getComments().size(); i++) {
            BaseComment baseComment = data.getComments().get(i);
            addView(commentFactory.createCommentView(baseComment));
        }
        // The count line is added after all comment lines and gets its own text colour.
        View countView = commentFactory.createCountView(data.getCommentCount());
        TextView textView = (TextView) countView.findViewById(R.id.tv_content);
        textView.setTextColor(getResources().getColor(R.color._802C2954));
        addView(countView);
    }

    public class CommentViewFactory {
        public View createCommentView(BaseComment comment) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_reply, null);
            TextView content = (TextView) inflate.findViewById(R.id.tv_content);
            // LinkMovementMethod is needed for the clickable span to receive taps on this
            // TextView.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder split = new SpannableStringBuilder(comment.getNickname());
            // The span covers only the nickname. Because its end is exclusive, the ": content"
            // appended next is not part of it.
            split.setSpan(new NicknameClickSpan(), 0, split.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            split.append(": " + comment.getContent());
            content.setText(split);
            return inflate;
        }

        public View createCountView(int totalComment) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_reply, null);
            TextView content = (TextView) inflate.findViewById(R.id.tv_content);
            // Fills the comment_info format string with the total from getCommentCount, not with
            // the number of lines added.
            String moreCommentCountStr = String.format(getResources().getString(R.string.comment_info), totalComment);
            content.setText(moreCommentCountStr);
            return inflate;
        }
    }

    private class NicknameClickSpan extends ClickableSpan {

        public NicknameClickSpan() {
            super();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the link underline and paints the nickname in a fixed colour instead of the
            // default link colour.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            int color = getResources().getColor(R.color._2C2954);
            ds.setColor(color);
        }

        @Override
        public void onClick(View widget) {
        }
    }
}
