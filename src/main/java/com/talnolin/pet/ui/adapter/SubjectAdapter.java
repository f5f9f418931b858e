/*
 * Multi-type feed adapter for subject posts. Item type 2 is a user post bound through
 * DynamicItemBinder, type 3 is a shop card bound through SubjectCardBinder, and any other type
 * only removes the video view. convert first binds what both layouts share (last-position marker,
 * follow button, shop icon, address, avatar, click tags), then configures the player when the
 * first media item is a video, and finally switches on the item type to show either the video or
 * the image area. setShowFollow changes how the follow button is bound for rows bound after the
 * call.
 */
package com.talnolin.pet.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.video.JiaoziVideo;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class SubjectAdapter extends BaseMultiItemQuickAdapter<SubjectBean.DataBean, BaseViewHolder> {

    private String tag;
    /**
     * Both binders are created once and reused for every row; shopBinder receives mContext before
     * each card bind.
     */
    private DynamicItemBinder dynamicBinder;
    private SubjectCardBinder shopBinder;

    private boolean showFollow;


    public SubjectAdapter(@Nullable List<SubjectBean.DataBean> data, String tag) {
        super(data);
        this.tag = tag;
        dynamicBinder = new DynamicItemBinder();
        shopBinder = new SubjectCardBinder();
        // getItemType on each post picks the layout: 2 uses item_subject_public_user and 3 uses
        // item_subject_business.
        addItemType(2, R.layout.item_subject_public_user);
        addItemType(3, R.layout.item_subject_business);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubjectBean.DataBean item) {
        // A post whose subject id is -1 shows the ll_last_pos view and registers its click. Other
        // posts remove that view so recycled holders do not keep it.
        if (-1 == item.getSubjectId() && helper.getLayoutPosition() != getItemCount()) {
            helper.setVisible(R.id.ll_last_pos, true);
            helper.addOnClickListener(R.id.ll_last_pos);

        } else {
            helper.setGone(R.id.ll_last_pos, false);
        }

        //关注
        if (showFollow) {
            helper.setGone(R.id.tv_EnterShop, false);
            helper.setGone(R.id.tv_Focus, false);
        } else {
            RTextView rTextView = (RTextView) helper.getView(R.id.tv_Focus);
            helper.setTag(R.id.tv_Focus, item);
            helper.setVisible(R.id.tv_Focus, true);
            helper.setGone(R.id.tv_EnterShop, false);
            ButtonUtil.setFollowState(rTextView, item.getFollow(), item.getUserId());
            helper.addOnClickListener(R.id.tv_Focus);
        }

        //店铺
        if (item.getKennelId() > 0) {
            helper.setVisible(R.id.img_shop, true);
        } else {
            helper.setGone(R.id.img_shop, false);
        }
        RTextView tv_distance = (RTextView) helper.getView(R.id.tv_distance);
        // A null or empty address removes the distance view; otherwise it shows the address text.
        if (!TextUtils.isEmpty(item.getAddr())) {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(item.getAddr());
        } else {
            tv_distance.setVisibility(View.GONE);
        }

        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));

        // The same post is tagged on each clickable view, so the child-click handler can find the
        // post from whichever view was tapped.
        helper.setTag(R.id.tvContent, item);
        helper.setTag(R.id.tv_name, item);
        helper.setTag(R.id.rl_head, item);
        helper.setTag(R.id.item_view, item);

        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.rl_head);
        helper.addOnClickListener(R.id.item_view);
        // The player is set up only when the first media item is a video; whether it is shown is
        // decided later in the type switch. It starts muted, and a tap on the surface opens the
        // full video page for the same URL.
        if (!PetUtils.isListEmpty(item.getMedia()) && item.getMedia().get(0).getType().equals("video")) {
            JiaoziVideo video = (JiaoziVideo) helper.getView(R.id.video);
            MediaBean bean = item.getMedia().get(0);
            final String url = bean.getUrl();
            video.setUrl(url);
            video.setCover(bean.getPoster());
            video.setMute(true);
            video.setOnSurfaceClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.openPetVideo(url);
                }
            });
        }

        switch (item.getItemType()) {
            case 3:
                // The context is set before bindCard because bindCard reads strings and the price
                // font asset through it.
                shopBinder.setContext(mContext);
                shopBinder.bindCard(helper, item);
                // A type 3 item without media hides both the video and the shop_banner, as type 2
                // does for its own views.
                if (!PetUtils.isListEmpty(item.getMedia())) {
                    if (item.getMedia().get(0).getType().equals("video")) {
                        helper.setVisible(R.id.video, true);
                        helper.setGone(R.id.shop_banner, false);
                    } else {
                        // For non-video media, the first image fills the banner and the video view
                        // is removed.
                        shopBinder.bindBanner(helper, item);
                        helper.setGone(R.id.video, false);
                        helper.setVisible(R.id.shop_banner, true);
                    }
                } else {
                    helper.setGone(R.id.shop_banner, false);
                    helper.setGone(R.id.video, false);
                }
                break;
            case 2:
                dynamicBinder.bindDynamicItem(helper, item);
                if (!PetUtils.isListEmpty(item.getMedia())) {
                    if (item.getMedia().get(0).getType().equals("video")) {
                        helper.setVisible(R.id.video, true);
                        helper.setGone(R.id.multiImageView, false);
                    } else {
                        // The image grid is bound only for non-video media, so a video post never
                        // sets up the grid.
                        dynamicBinder.bindMultiImages(helper, item);
                        helper.setGone(R.id.video, false);
                        helper.setVisible(R.id.multiImageView, true);
                    }
                } else {
                    helper.setGone(R.id.multiImageView, false);
                    helper.setGone(R.id.video, false);
                }
                break;
            default:
                // Any other type gets no type-specific binding; only the video view is removed.
                helper.setGone(R.id.video, false);
                break;
        }
    }


    /**
     * Affects only rows bound after the call; rows already on screen keep their button state until
     * they are bound again.
     */
    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }
}
