/*
 * Binds user posts into a two-column card list. Each card shows its content, a cover sized from
 * the first media item's aspect ratio, a play marker for video media, the author's name and
 * avatar, and a like button. The cover height is derived from itemWidth, which is computed once in
 * the constructor. Several views, including like, head, item and delete, are registered as child
 * clicks for the owning screen.
 */
package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class DynamicUserAdapter extends BaseQuickAdapter<SubjectBean.DataBean, BaseViewHolder> {

    /**
     * Column width in pixels used to scale cover heights; fixed once the adapter is built.
     */
    private int itemWidth;


    public DynamicUserAdapter(List<SubjectBean.DataBean> data) {
        super(R.layout.item_dynamic_user, data);
        // This is half the screen width after subtracting dp2px(18). For example, a 1080 screen with
        // 54 subtracted gives 513.
        itemWidth = (App.screenWidth - com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(18)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean.DataBean item) {
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setVisible(R.id.txt_content, true);
        } else {
            helper.setGone(R.id.txt_content, false);
        }
        // Text is set even when hidden, so a recycled card does not keep old content.
        helper.setText(R.id.txt_content, item.getContent());

        //多媒体
        if (!PetUtils.isListEmpty(item.getMedia())) {
            MediaBean bean = item.getMedia().get(0);
            ImageView img_icon = (ImageView) helper.getView(R.id.img_icon);
            helper.setVisible(R.id.img_icon, true);

            ViewGroup.LayoutParams params = img_icon.getLayoutParams();


            // Without a known media size the cover is square. With itemWidth 513 and a 1000x1500
            // image, the height is 513*1500/1000, which is 769 after the int cast.
            float height = itemWidth;
            if (bean.getWidth() > 0 && bean.getHeight() > 0) {
                height = itemWidth * bean.getHeight() / bean.getWidth();
            }
            params.height = (int) height;

            // The changed params are set back so the view lays out with the new height.
            img_icon.setLayoutParams(params);

            // Videos use the poster when there is one and otherwise a thumbnail from the video
            // URL, and they show the play marker. Any other type loads the URL as a 750 thumbnail
            // and removes the marker.
            if (bean.getType().equals("video")) {
                if (!TextUtils.isEmpty(bean.getPoster())) {
                    ImageLoadUtil.loadDefaultImage(bean.getPoster(), img_icon);
                } else {
                    ImageLoadUtil.loadVideoThumb(bean.getUrl(), img_icon);
                }
                helper.setVisible(R.id.img_video_sign, true);

            } else {
                ImageLoadUtil.loadThumb750(bean.getUrl(), img_icon);
                helper.setGone(R.id.img_video_sign, false);
            }
        }else{
            // Without media, the cover is removed from layout.
            helper.setGone(R.id.img_icon,false);
        }

        helper.setText(R.id.tv_user_name, item.getNickname());
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));

        RTextView tvLike = (RTextView) helper.getView(R.id.tv_like);
        // The like view carries the post so the like handler knows which item to toggle.
        tvLike.setTag(item);
        ButtonUtil.setLikeState(tvLike, item.getLike(), item.getLikeCount());

        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.rl_head);
        helper.addOnClickListener(R.id.item);
        // view_bg is removed from layout on every bind, even though its click is still registered.
        helper.setGone(R.id.view_bg, false);
        helper.addOnClickListener(R.id.view_bg);
        helper.addOnClickListener(R.id.tv_delete);

    }
}
