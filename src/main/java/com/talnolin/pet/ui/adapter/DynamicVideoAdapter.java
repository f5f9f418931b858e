package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.talnolin.pet.R;
import com.talnolin.pet.callback.ViewClickCallback;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.util.ActionViewUtils;
import com.talnolin.pet.util.CommonUtils;
import com.talnolin.pet.util.ImageLoadUtils;
import com.talnolin.pet.util.TimeUtils;
import com.talnolin.pet.video.DynamicVideo;
import com.talnolin.pet.video.FullScreenListener;
import com.talnolin.pet.view.Love;
import com.ruffian.library.widget.RTextView;

import java.util.List;

/**
 * Binds a full-screen style video row: the muted video, author, follow state, counts, and a
 * double-tap "love" that can like the post.
 */
public class DynamicVideoAdapter extends c_2<SubjectBean.DataBean, e_2> {
    private ViewClickCallback likeListener;
    public DynamicVideoAdapter(List<SubjectBean.DataBean> data) {
        super(R.layout.item_dynamic_list_video, data);
    }

    @Override
    protected void a(e_2 helper, SubjectBean.DataBean item) {
        if (!CommonUtils.isEmpty(item.getMedia())) {
            MediaBean mediaBean = item.getMedia().get(0);
            // When the first media item is not a video, the video view is switched off and no
            // image fallback is bound.
            if (mediaBean.getType().equals("video")) {
                bindVideo(helper, item);
                helper.b(R.id.video, true);
            } else {
                helper.a(R.id.video, false);
            }
        } else {
            helper.a(R.id.video, false);
        }

        helper.a(R.id.tv_name, item.getNickname());
        //关注
        RTextView rTextView = helper.e(R.id.tv_Focus);
        helper.a(R.id.tv_Focus, item);
        helper.b(R.id.tv_Focus, true);
        ActionViewUtils.showVideoFollowState(rTextView, item.getFollow(), item.getUserId());

        helper.b(R.id.tv_Focus);

        //是否是狗店
        if (item.getKennelId() > 0) {
            helper.b(R.id.img_shop,true);
        } else {
            helper.a(R.id.img_shop,false);
        }

        RTextView tvDistance = helper.e(R.id.tv_distance);
        if (!TextUtils.isEmpty(item.getAddr())) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(item.getAddr());
        } else {
            tvDistance.setVisibility(View.GONE);
        }

        ImageLoadUtils.loadAvatar(item.getAvatar(), (ImageView) helper.e(R.id.iv_head));

        if(!TextUtils.isEmpty(item.getContent())) {
            helper.b(R.id.tvContent, true);
        }else {
            helper.a(R.id.tvContent, false);
        }
        ((ExpandableTextView) helper.e(R.id.tvContent)).setContent(item.getContent());
        helper.a(R.id.tv_time, TimeUtils.formatTime(item.getCt()));

        if (!TextUtils.isEmpty(item.getTopic())) {
            // The topic is set without the "# " prefix used by DynamicListAdapter.
            helper.a(R.id.rtv_topic, item.getTopic());
            helper.a(R.id.rtv_topic, item);
            helper.b(R.id.rtv_topic);
            helper.b(R.id.rtv_topic, true);
        } else {
            helper.a(R.id.rtv_topic, false);
        }

        helper.a(R.id.tv_shareCnt, CommonUtils.formatCount(item.getShareCount()));
        helper.a(R.id.tv_shareCnt, item);
        helper.b(R.id.ly_shareCnt);

        helper.a(R.id.tv_commentCnt, CommonUtils.formatCount(item.getCommentCount()));
        helper.a(R.id.ly_commentCnt, item);
        helper.b(R.id.ly_commentCnt);

        RTextView tvPraiseCnt = helper.e(R.id.tv_praiseCnt);
        tvPraiseCnt.setTag(item);

        helper.a(R.id.ly_praiseCnt, item);
        helper.b(R.id.ly_praiseCnt);
        ActionViewUtils.showVideoLikeState(tvPraiseCnt, item.getLike(), item.getLikeCount());

        Love love = helper.e(R.id.love);
        // The lambda captures this item and holder. The position is read only when the tap
        // happens.
        love.setLoveDoubleClickTabListener(() -> onLikeClick(item, helper));

        helper.a(R.id.tvContent, item);
        helper.a(R.id.tv_name, item);
        helper.a(R.id.rl_head, item);
        helper.a(R.id.txt_input_comment, item);
        helper.b(R.id.tv_name);
        helper.b(R.id.rl_head);
        helper.b(R.id.txt_input_comment);
    }

    private void onLikeClick(SubjectBean.DataBean item, e_2 helper) {
        // Only an item with like == 0 triggers the callback, so a double tap can like but never
        // unlike. With no listener set, the tap does nothing.
        if (item.getLike() == 0 && likeListener != null) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) if the row was removed
            // before the tap.
            likeListener.onViewClick(helper.itemView, helper.getAdapterPosition());
        }
    }

    private void bindVideo(e_2 helper, SubjectBean.DataBean dataBean) {
        if (!CommonUtils.isEmpty(dataBean.getMedia())) {
            MediaBean mediaBean = dataBean.getMedia().get(0);
            if (mediaBean.getType().equals("video")) {
                DynamicVideo dynamicVideo = helper.e(R.id.video);
                MediaBean vMediaBean = mediaBean;
                dynamicVideo.setUrl(vMediaBean.getUrl());
                dynamicVideo.setVideoSize(vMediaBean.getWidth(), vMediaBean.getHeight());
                dynamicVideo.setCover(vMediaBean.getPoster());
                dynamicVideo.setMute(true);
                View lyContent = helper.e(R.id.ly_dynamic_content);
                // The listener holds this row's ly_dynamic_content view, so it is replaced on
                // every bind that has a video.
                dynamicVideo.setmIDynamicVideo(new FullScreenListener() {
                    @Override
                    public void onFullScreenChanged(boolean isFullScreen) {
                        lyContent.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }
    }

    public void setLikeListener(ViewClickCallback likeListener) {
        this.likeListener = likeListener;
    }
}
