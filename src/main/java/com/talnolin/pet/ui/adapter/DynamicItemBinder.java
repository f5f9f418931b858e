/*
 * Fills the shared parts of a user-post row inside a view holder owned by another adapter: name,
 * content, time, topic tag, share, comment and like counters, a preview of recent comments, and
 * the image grid. Clickable views receive the post as their tag and are registered as child
 * clicks, so the owning adapter's listener can read the post from the tapped view. bindDynamicItem
 * and bindMultiImages are separate calls so the caller can skip the image grid for video posts, as
 * SubjectAdapter does.
 */
package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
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

public class DynamicItemBinder {

    public DynamicItemBinder() {

    }

    public void bindDynamicItem(BaseViewHolder helper, SubjectBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setVisible(R.id.tvContent, true);
        } else {
            helper.setGone(R.id.tvContent, false);
        }
        // The text is set even when the view is hidden, so a recycled view never keeps a previous
        // post's content.
        helper.setText(R.id.tvContent, item.getContent());

        helper.setVisible(R.id.llSubTitle, true);
        helper.setText(R.id.tv_time, DateUtil.formatDate(item.getCt()));

        //话题标签
        if (!TextUtils.isEmpty(item.getTopic())) {
            helper.setText(R.id.rtv_topic, item.getTopic());
            helper.setTag(R.id.rtv_topic,item);
            helper.addOnClickListener(R.id.rtv_topic);
            helper.setVisible(R.id.rtv_topic,true);
        } else {
            helper.setGone(R.id.rtv_topic, false);
        }

        //分享
        helper.setText(R.id.tv_shareCnt, "" + item.getShareCount());
        // The post is tagged on the count text, while the click is registered on the surrounding
        // ly_shareCnt layout.
        helper.setTag(R.id.tv_shareCnt,item);
        helper.addOnClickListener(R.id.ly_shareCnt);

        //评论
        helper.setText(R.id.tv_commentCnt, "" + item.getCommentCount());
        // For comments, the tag and the click both sit on the ly_commentCnt container.
        helper.setTag(R.id.ly_commentCnt,item);
        helper.addOnClickListener(R.id.ly_commentCnt);


        //点赞
        RTextView tvLike = (RTextView) helper.getView(R.id.tv_praiseCnt);
        // The like view carries the post so the like handler can update the right item;
        // setLikeState draws the liked state and count.
        tvLike.setTag(item);
        helper.addOnClickListener(R.id.ly_praiseCnt);
        ButtonUtil.setLikeState(tvLike, item.getLike(), item.getLikeCount());

        //最新评论及回复
        ReplyView replyView = (ReplyView) helper.getView(R.id.commentList);

        // Only posts with at least one comment show the preview; a null or empty list hides the
        // whole ReplyView.
        if (!PetUtils.isListEmpty(item.getComments())) {
            replyView.setVisibility(View.VISIBLE);
            // Old children are removed so a recycled ReplyView starts empty before setReplyView
            // fills it for this post.
            replyView.removeAllViews();
            replyView.setReplyView(item);
            replyView.setTag(item);
            helper.addOnClickListener(R.id.commentList);
        } else {
            replyView.setVisibility(View.GONE);
        }


    }

    public void bindMultiImages(BaseViewHolder helper, final SubjectBean.DataBean item) {
        MultiImageView multiImageView = (MultiImageView) helper.getView(R.id.multiImageView);
        multiImageView.setList(item.getMedia());
        // URLs are collected at tap time from every media item, and the pager opens at the tapped
        // index; tapping the second of three images opens it at position 1 over all three URLs.
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<String> items = new ArrayList<String>();
                for (MediaBean bean : item.getMedia()) {
                    items.add(bean.getUrl());
                }
                AppRouter.openImagePager(items, position);
            }
        });
    }


}
