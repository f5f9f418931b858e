package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.util.ActionViewUtils;
import com.talnolin.pet.util.CommonUtils;
import com.talnolin.pet.util.ImageLoadUtils;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.h.b_2;

import java.util.List;

/**
 * Binds one feed entry for R.layout.item_dynamic_cataract_common: text, first media thumbnail,
 * author and like state.
 */
public class DynamicCataractAdapter extends c_2<SubjectBean.DataBean, e_2> {
    /**
     * Half of the screen width left after b_2.a(18) is taken off. For example, a screenWidth of
     * 1080 and a b_2.a(18) of 54 give (1080 - 54) / 2 = 513.
     */
    private int imageWidth = (App.screenWidth - b_2.a(18)) / 2;
    public DynamicCataractAdapter(List<SubjectBean.DataBean> datas) {
        super(R.layout.item_dynamic_cataract_common, datas);
    }

    @Override
    protected void a(e_2 helper, SubjectBean.DataBean data) {
        if (!TextUtils.isEmpty(data.getContent())) {
            helper.b(R.id.txt_content, true);
        } else {
            helper.a(R.id.txt_content, false);
        }
        // The content is passed even when it is empty, so a row bound for an earlier item does not
        // keep that item's text.
        helper.a(R.id.txt_content, data.getContent());
        if (!CommonUtils.isEmpty(data.getMedia())) {
            // Only the first media item decides the thumbnail size, the image and the video sign.
            MediaBean mediaBean = data.getMedia().get(0);
            ImageView imageView = helper.e(R.id.img_icon);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Starts square and stays square when either media dimension is zero or less, which
            // also avoids dividing by zero.
            params.height = imageWidth;
            if (mediaBean.getWidth() > 0 && mediaBean.getHeight() > 0) {
                // Keeps the media aspect ratio at the fixed width. For example, an imageWidth of
                // 500 with a 1080x1920 video gives 500 * 1920 / 1080, about 888.
                params.height = (int)(imageWidth * mediaBean.getHeight() / mediaBean.getWidth());
            }
            imageView.setLayoutParams(params);
            if (mediaBean.getType().equals("video")) {
                // A video shows its poster when one exists; otherwise a frame is loaded from the
                // video URL.
                if (!TextUtils.isEmpty(mediaBean.getPoster())) {
                    ImageLoadUtils.loadImage(mediaBean.getPoster(), imageView);
                } else {
                    ImageLoadUtils.loadVideoFrame(mediaBean.getUrl(), imageView);
                }
                helper.b(R.id.img_video_sign, true);
            } else {
                ImageLoadUtils.loadMediaImage(mediaBean.getUrl(), imageView);
                helper.a(R.id.img_video_sign, false);
            }
        } else {
            helper.a(R.id.img_icon, false);
        }
        helper.a(R.id.tv_user_name, data.getNickname());
        ImageLoadUtils.loadAvatar(data.getAvatar(), (ImageView) helper.e(R.id.iv_head));
        RTextView rTextView = helper.e(R.id.tv_like);
        // The bean stays on the like view's tag, so whatever reads the tag later gets this row's
        // item.
        rTextView.setTag(data);
        ActionViewUtils.showLikeState(rTextView, data.getLike(), data.getLikeCount());

        helper.b(R.id.tv_like);
        helper.b(R.id.rl_head);
        helper.b(R.id.item);
    }
}
