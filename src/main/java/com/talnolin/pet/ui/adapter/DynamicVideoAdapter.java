/*
 * Binds a full-size video feed row: the player when the first media item is a video, an author
 * header with a follow button, shop badge and address, expandable text, a topic, and share,
 * comment and like counters. A double tap on the Love overlay asks the like callback to like the
 * post, but only while it is not yet liked. Entering or leaving full screen in the player toggles
 * the row's content block through a FullScreenListener.
 */
package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.talnolin.pet.R;
import com.talnolin.pet.callback.ViewClickCallback;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.video.DynamicVideo;
import com.talnolin.pet.video.FullScreenListener;
import com.talnolin.pet.view.Love;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class DynamicVideoAdapter extends BaseQuickAdapter<SubjectBean.DataBean, BaseViewHolder> {
    /**
     * Receives like requests from the double-tap path; while it is null, double taps do nothing.
     */
    private ViewClickCallback likeListener;
    public DynamicVideoAdapter(List<SubjectBean.DataBean> data) {
        super(R.layout.item_dynamic_list_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean.DataBean item) {
        // The player shows only when the first media item is a video; other posts, and posts with
        // no media, hide it with GONE.
        if (!PetUtils.isListEmpty(item.getMedia())) {
            MediaBean mediaBean = item.getMedia().get(0);
            if (mediaBean.getType().equals("video")) {
                bindVideo(helper, item);
                helper.setVisible(R.id.video, true);
            } else {
                helper.setGone(R.id.video, false);
            }
        } else {
            helper.setGone(R.id.video, false);
        }

        helper.setText(R.id.tv_name, item.getNickname());
        //关注
        RTextView rTextView = helper.getView(R.id.tv_Focus);
        helper.setTag(R.id.tv_Focus, item);
        helper.setVisible(R.id.tv_Focus, true);
        ButtonUtil.setFollowState(rTextView, item.getFollow(), item.getUserId());

        helper.addOnClickListener(R.id.tv_Focus);

        //是否是狗店
        if (item.getKennelId() > 0) {
            helper.setVisible(R.id.img_shop,true);
        } else {
            helper.setGone(R.id.img_shop,false);
        }

        RTextView tvDistance = helper.getView(R.id.tv_distance);
        if (!TextUtils.isEmpty(item.getAddr())) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(item.getAddr());
        } else {
            tvDistance.setVisibility(View.GONE);
        }

        ImageLoadUtil.loadAvatar(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));

        // Visibility is set both ways and setContent runs even for empty text, so a recycled row
        // drops its old text.
        if(!TextUtils.isEmpty(item.getContent())) {
            helper.setVisible(R.id.tvContent, true);
        }else {
            helper.setGone(R.id.tvContent, false);
        }
        ((ExpandableTextView) helper.getView(R.id.tvContent)).setContent(item.getContent());
        helper.setText(R.id.tv_time, DateUtil.formatTime(item.getCt()));

        if (!TextUtils.isEmpty(item.getTopic())) {
            // The topic is shown as is, with no prefix added.
            helper.setText(R.id.rtv_topic, item.getTopic());
            helper.setTag(R.id.rtv_topic, item);
            helper.addOnClickListener(R.id.rtv_topic);
            helper.setVisible(R.id.rtv_topic, true);
        } else {
            helper.setGone(R.id.rtv_topic, false);
        }

        helper.setText(R.id.tv_shareCnt, PetUtils.formatCount(item.getShareCount()));
        helper.setTag(R.id.tv_shareCnt, item);
        helper.addOnClickListener(R.id.ly_shareCnt);

        helper.setText(R.id.tv_commentCnt, PetUtils.formatCount(item.getCommentCount()));
        helper.setTag(R.id.ly_commentCnt, item);
        helper.addOnClickListener(R.id.ly_commentCnt);

        RTextView tvPraiseCnt = helper.getView(R.id.tv_praiseCnt);
        tvPraiseCnt.setTag(item);

        helper.setTag(R.id.ly_praiseCnt, item);
        helper.addOnClickListener(R.id.ly_praiseCnt);
        ButtonUtil.setLikeState(tvPraiseCnt, item.getLike(), item.getLikeCount());

        Love love = helper.getView(R.id.love);
        // The lambda captures this bind's item and holder, and each rebind replaces it, so a
        // double tap always refers to the post currently shown.
        love.setLoveDoubleClickTabListener(() -> onLikeClick(item, helper));

        helper.setTag(R.id.tvContent, item);
        helper.setTag(R.id.tv_name, item);
        helper.setTag(R.id.rl_head, item);
        helper.setTag(R.id.txt_input_comment, item);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.rl_head);
        helper.addOnClickListener(R.id.txt_input_comment);
    }

    /**
     * Forwards a like only when getLike() is 0, so repeated double taps on a liked post never
     * unlike it. It passes the row view and the holder's current adapter position.
     */
    private void onLikeClick(SubjectBean.DataBean item, BaseViewHolder helper) {
        if (item.getLike() == 0 && likeListener != null) {
            likeListener.onViewClick(helper.itemView, helper.getAdapterPosition());
        }
    }

    private void bindVideo(BaseViewHolder helper, SubjectBean.DataBean dataBean) {
        if (!PetUtils.isListEmpty(dataBean.getMedia())) {
            MediaBean mediaBean = dataBean.getMedia().get(0);
            if (mediaBean.getType().equals("video")) {
                DynamicVideo dynamicVideo = helper.getView(R.id.video);
                dynamicVideo.setUrl(mediaBean.getUrl());
                // Size, URL and poster come from the first media item, and the player starts
                // muted.
                dynamicVideo.setVideoSize(mediaBean.getWidth(), mediaBean.getHeight());
                dynamicVideo.setCover(mediaBean.getPoster());
                dynamicVideo.setMute(true);
                View lyContent = helper.getView(R.id.ly_dynamic_content);
                // Set each time a video row is bound, so the listener always refers to this row's
                // content block. The block is made visible when isFullScreen is true and GONE when
                // it is false.
                dynamicVideo.setmIDynamicVideo(new FullScreenListener() {
                    @Override
                    public void onFullScreenChanged(boolean isFullScreen) {
                        lyContent.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Double-tap likes reach nothing until this is set; a later call replaces the earlier
     * callback.
     */
    public void setLikeListener(ViewClickCallback likeListener) {
        this.likeListener = likeListener;
    }
}
