package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.view.ReplyView;
import com.talnolin.pet.view.dynamicview.MultiImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;

/**
 * Binds the shared parts of a type 2 post row: author, content, date, topic, counters and latest
 * comments.
 */
public class DynamicItemBinder {

    public DynamicItemBinder() {

    }

    public void bindDynamicItem(e_2 helper, SubjectBean.DataBean item) {
        helper.a(R.id.tv_name, item.getNickname());
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.b(R.id.tvContent, true);
        } else {
            helper.a(R.id.tvContent, false);
        }
        helper.a(R.id.tvContent, item.getContent());

        // The subtitle is always shown here, carrying the formatted creation time.
        helper.b(R.id.llSubTitle, true);
        helper.a(R.id.tv_time, DateUtil.formatDate(item.getCt()));

        //话题标签
        if (!TextUtils.isEmpty(item.getTopic())) {
            helper.a(R.id.rtv_topic, item.getTopic());
            helper.a(R.id.rtv_topic,item);
            helper.b(R.id.rtv_topic);
            helper.b(R.id.rtv_topic,true);
        } else {
            helper.a(R.id.rtv_topic, false);
        }

        //分享
        helper.a(R.id.tv_shareCnt, "" + item.getShareCount());
        // The share counter receives the item, but the click binding is placed on its parent
        // ly_shareCnt.
        helper.a(R.id.tv_shareCnt,item);
        helper.b(R.id.ly_shareCnt);

        //评论
        helper.a(R.id.tv_commentCnt, "" + item.getCommentCount());
        helper.a(R.id.ly_commentCnt,item);
        helper.b(R.id.ly_commentCnt);


        //点赞
        RTextView tvLike = (RTextView) helper.e(R.id.tv_praiseCnt);
        tvLike.setTag(item);
        helper.b(R.id.ly_praiseCnt);
        // The like state combines the like flag and the count, and the view carries the item as
        // its tag.
        ButtonUtil.setLikeState(tvLike, item.getLike(), item.getLikeCount());

        //最新评论及回复
        ReplyView replyView = (ReplyView) helper.e(R.id.commentList);

        if (!PetUtils.isListEmpty(item.getComments())) {
            replyView.setVisibility(View.VISIBLE);
            // Clears children left over from an earlier bind before setReplyView fills the view
            // for this item.
            replyView.removeAllViews();
            replyView.setReplyView(item);
            replyView.setTag(item);
            helper.b(R.id.commentList);
        } else {
            replyView.setVisibility(View.GONE);
        }


    }

    /**
     * Precondition: the media list must be non-empty. SubjectAdapter calls this only in that case.
     */
    public void bindMultiImages(e_2 helper, final SubjectBean.DataBean item) {
        MultiImageView multiImageView = (MultiImageView) helper.e(R.id.multiImageView);
        multiImageView.setList(item.getMedia());
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The url list is rebuilt at click time from the same media list given to setList,
                // so position indexes it directly.
                ArrayList<String> items = new ArrayList<String>();
                for (MediaBean bean : item.getMedia()) {
                    items.add(bean.getUrl());
                }
                AppRouter.openImagePager(items, position);
            }
        });
    }


}
