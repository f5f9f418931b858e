/*
 * Binds the main post feed row: an author header with a follow button, shop badge and address,
 * then a video player or an image banner chosen by the first media item's type. Below these come
 * expandable text, a topic, share, comment and like counters, and an inline comment list. Only the
 * row whose adapter position equals recommendPosition also shows a horizontal strip of recommended
 * users supplied through setRecommendUsers. Most click targets are child-click views tagged with
 * the post. Banner taps open an image pager, and taps on recommended users go to RecoUserCallback
 * or to a detail page.
 */
package com.talnolin.pet.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.talnolin.pet.R;
import com.talnolin.pet.callback.RecoUserCallback;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.RecoUser;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.video.DynamicListVideo;
import com.talnolin.pet.view.ReplyView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.xbanner.XBanner;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends BaseQuickAdapter<SubjectBean.DataBean, BaseViewHolder> {
    private RecoUserCallback userClickListener;
    /**
     * Shared by all rows, but only the row at recommendPosition shows it; null or empty hides the
     * strip on every row.
     */
    private List<RecoUser> recommendUsers;
    /**
     * Stays -1 until setRecommendUsers is called.
     */
    private int recommendPosition = -1;

    public DynamicListAdapter(List<SubjectBean.DataBean> data) {
        super(R.layout.item_dynamic_listcommon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean.DataBean item) {
        // Runs for every row, so rows other than the recommended one hide any strip left over from
        // recycling.
        bindRecommendUsers(helper);

        helper.setText(R.id.tv_name, item.getNickname());

        //关注
        RTextView rTextView = helper.getView(R.id.tv_Focus);
        // The post travels with the follow view as its tag into the child-click callback.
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
        if (!PetUtils.isListEmpty(item.getMedia())) {
            MediaBean mediaBean = item.getMedia().get(0);
            // The first media item decides the layout: a video shows the player and hides the
            // banner, and any other type shows the banner over all media items. With no media,
            // both are hidden.
            if (mediaBean.getType().equals("video")) {
                bindVideo(helper, item);
                helper.setVisible(R.id.video, true);
                helper.setGone(R.id.banner, false);
            } else {
                bindBanner(helper, item);
                helper.setGone(R.id.video, false);
                helper.setVisible(R.id.banner, true);
            }
        } else {
            helper.setGone(R.id.banner, false);
            helper.setGone(R.id.video, false);
        }

        // Visibility is set both ways and setContent runs even for empty text, so a recycled row
        // never keeps an earlier post's text.
        if(!TextUtils.isEmpty(item.getContent())) {
            helper.setVisible(R.id.tvContent, true);
        }else {
            helper.setGone(R.id.tvContent, false);
        }
        ((ExpandableTextView) helper.getView(R.id.tvContent)).setContent(item.getContent());
        helper.setText(R.id.tv_time, DateUtil.formatTime(item.getCt()));

        if (!TextUtils.isEmpty(item.getTopic())) {
            // The topic gets a "# " prefix, so "cats" is shown as "# cats".
            helper.setText(R.id.rtv_topic, "# " + item.getTopic());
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

        ReplyView replyView = helper.getView(R.id.commentList);
        if(!PetUtils.isListEmpty(item.getComments())) {
            replyView.setVisibility(View.VISIBLE);
            // Old comment views are removed before setReplyView fills the view; otherwise a
            // recycled row would stack the previous post's comments.
            replyView.removeAllViews();
            replyView.setReplyView(item);
            replyView.setTag(item);
            helper.addOnClickListener(R.id.commentList);
        }else {
            replyView.setVisibility(View.GONE);
        }

        helper.setTag(R.id.tvContent, item);
        helper.setTag(R.id.tv_name, item);
        helper.setTag(R.id.rl_head, item);
        helper.setTag(R.id.txt_input_comment, item);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.rl_head);
        helper.addOnClickListener(R.id.txt_input_comment);
    }

    /**
     * Sizes the player from the media's width and height through PetUtils.adjustViewSize, then
     * sets the URL and poster and mutes it. It acts only when the first media item is a video.
     */
    private void bindVideo(BaseViewHolder helper, SubjectBean.DataBean dataBean) {
        if (!PetUtils.isListEmpty(dataBean.getMedia())) {
            MediaBean mediaBean = dataBean.getMedia().get(0);
            if (mediaBean.getType().equals("video")) {
                DynamicListVideo dynamicVideo = helper.getView(R.id.video);
                PetUtils.adjustViewSize(dynamicVideo, mediaBean.getWidth(), mediaBean.getHeight());
                dynamicVideo.setUrl(mediaBean.getUrl());
                dynamicVideo.setCover(mediaBean.getPoster());
                dynamicVideo.setMute(true);
            }
        }
    }

    /**
     * Fills the banner with every media item of the post, sizes it from the first item, and loads
     * each page with FIT_CENTER. It is called only when the first item is not a video.
     */
    private void bindBanner(BaseViewHolder helper, SubjectBean.DataBean data) {
        XBanner banner = helper.getView(R.id.banner);
        MediaBean mediaBean = data.getMedia().get(0);
        PetUtils.adjustViewSize(banner, mediaBean.getWidth(), mediaBean.getHeight());
        banner.setData(data.getMedia(), null);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                MediaBean mediaBean = (MediaBean) model;
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoadUtil.loadImage(mediaBean.getUrl(), imageView);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Only a tap on an "img" item opens the pager, and the pager gets image URLs only,
                // so the tapped position has to be mapped into that shorter list.
                if (data.getMedia() != null
                        && data.getMedia().get(position) != null
                        && data.getMedia().get(position).getType().equals("img")) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (MediaBean mediaBean : data.getMedia()) {
                        if (mediaBean.getType().equals("img")) {
                            urls.add(mediaBean.getUrl());
                        }
                    }
                    // Counts the images before the tapped position. For media [video, img, img]
                    // and position 2, urls holds two entries and imgIndex ends at 1, the second
                    // image.
                    int imgIndex = 0;
                    for (int i = 0; i < position; i++) {
                        if (data.getMedia().get(i).getType().equals("img")) {
                            imgIndex++;
                        }
                    }
                    AppRouter.openImagePager(urls, imgIndex);
                }
            }
        });
    }

    public void setUserClickListener(RecoUserCallback listener) {
        this.userClickListener = listener;
    }

    /**
     * Only stores the list and the position, with no notify call, so the strip appears once that
     * row is bound again.
     */
    public void setRecommendUsers(List<RecoUser> users, int position) {
        this.recommendUsers = users;
        this.recommendPosition = position;
    }

    /**
     * Shows the strip only when users exist and this holder's adapter position equals
     * recommendPosition; otherwise it hides the strip with GONE. Each bind creates a new
     * horizontal layout manager and a new RecoUserAdapter over the shared list.
     */
    private void bindRecommendUsers(BaseViewHolder helper) {
        if (helper == null || PetUtils.isListEmpty(recommendUsers) || recommendPosition != helper.getAdapterPosition()) {
            helper.setGone(R.id.ly_top,false);
        } else {
            helper.setVisible(R.id.ly_top,true);

            TextView tvSub = helper.getView(R.id.tv_subTitle);
            EmptyRecyclerView recyclerView = helper.getView(R.id.recommend_user_recyclerView);
            tvSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.openRecommendFollow();
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new RecoUserAdapter(recommendUsers));

            // The previous touch listener is kept in the RecyclerView's own tag under its id.
            // Removing it before adding the new one stops listeners from piling up across rebinds,
            // where one tap would fire several times.
            Object oldTouchListener = recyclerView.getTag(R.id.recommend_user_recyclerView);
            if (oldTouchListener instanceof RecyclerView.OnItemTouchListener) {
                recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldTouchListener);
            }
            com.chad.library.adapter.base.listener.OnItemClickListener touchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                // After the fast-click and index checks, child-view taps inside a recommended user
                // are forwarded with the full list and position; nothing happens if no callback is
                // set.
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (PetUtils.isFastClick()) return;

                    if (PetUtils.isListEmpty(recommendUsers)) return;
                    if (recommendUsers.size() <= position) return;

                    if (userClickListener != null) {
                        userClickListener.onRecoUsersBound(adapter, view, recommendUsers, position);
                    }
                }

                // A tap on the whole item opens that user's detail page with its user and kennel
                // ids. It is skipped on fast repeats, an out-of-range position or a null entry.
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (PetUtils.isFastClick()) return;
                    if (PetUtils.isListEmpty(recommendUsers)) return;
                    if (recommendUsers.size() <= position) return;
                    if (recommendUsers.get(position) == null) return;

                    AppRouter.openDetailsById(recommendUsers.get(position).getUserId(), recommendUsers.get(position).getKennelId());
                }
            };
            recyclerView.addOnItemTouchListener(touchListener);
            recyclerView.setTag(R.id.recommend_user_recyclerView, touchListener);

        }
    }
}
