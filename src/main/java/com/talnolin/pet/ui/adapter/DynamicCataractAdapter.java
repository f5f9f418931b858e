/*
 * Binds a grid cell of a post feed: optional text, the first media item as a cover scaled to half
 * the screen width, a video marker, the author and a like button. The cover height follows the
 * media's aspect ratio. A video cover comes from its poster, or from a frame taken from the video
 * URL when there is no poster.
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
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.List;

public class DynamicCataractAdapter extends BaseQuickAdapter<SubjectBean.DataBean, BaseViewHolder> {
    /**
     * Half of the screen width left after SmartUtil.dp2px(18) is taken off. For example, a screenWidth of
     * 1080 and a SmartUtil.dp2px(18) of 54 give (1080 - 54) / 2 = 513.
     */
    private int imageWidth = (App.screenWidth - SmartUtil.dp2px(18)) / 2;
    public DynamicCataractAdapter(List<SubjectBean.DataBean> datas) {
        super(R.layout.item_dynamic_cataract_common, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean.DataBean data) {
        // Visibility is set in both branches because a recycled cell may still carry an earlier
        // post's state.
        if (!TextUtils.isEmpty(data.getContent())) {
            helper.setVisible(R.id.txt_content, true);
        } else {
            helper.setGone(R.id.txt_content, false);
        }
        helper.setText(R.id.txt_content, data.getContent());
        if (!PetUtils.isListEmpty(data.getMedia())) {
            MediaBean mediaBean = data.getMedia().get(0);
            ImageView imageView = helper.getView(R.id.img_icon);
            helper.setVisible(R.id.img_icon, true);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Square by default, and it stays square when either dimension is zero or below. With
            // imageWidth 513 and a 1000x1500 media item, the height becomes 513 * 1500 / 1000 =
            // 769 after integer division.
            params.height = imageWidth;
            if (mediaBean.getWidth() > 0 && mediaBean.getHeight() > 0) {
                params.height = imageWidth * mediaBean.getHeight() / mediaBean.getWidth();
            }
            imageView.setLayoutParams(params);
            if (mediaBean.getType().equals("video")) {
                // A non-empty poster is loaded as a plain image; otherwise
                // ImageLoadUtil.loadVideoThumb receives the video URL.
                if (!TextUtils.isEmpty(mediaBean.getPoster())) {
                    ImageLoadUtil.loadImage(mediaBean.getPoster(), imageView);
                } else {
                    ImageLoadUtil.loadVideoThumb(mediaBean.getUrl(), imageView);
                }
                helper.setVisible(R.id.img_video_sign, true);
            } else {
                ImageLoadUtil.loadImage(mediaBean.getUrl(), imageView);
                helper.setGone(R.id.img_video_sign, false);
            }
        } else {
            helper.setGone(R.id.img_icon, false);
        }
        helper.setText(R.id.tv_user_name, data.getNickname());
        ImageLoadUtil.loadAvatar(data.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        RTextView rTextView = helper.getView(R.id.tv_like);
        // The bound post travels with the like view as its tag into the child-click callback,
        // which receives that view.
        rTextView.setTag(data);
        ButtonUtil.setLikeState(rTextView, data.getLike(), data.getLikeCount());

        // The like button, the header and the whole cell are child-click views reported to the
        // adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.rl_head);
        helper.addOnClickListener(R.id.item);
    }
}
