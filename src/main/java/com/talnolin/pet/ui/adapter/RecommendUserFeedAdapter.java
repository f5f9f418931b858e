/*
 * Fills a recommended user's horizontal feed strip. Entries of type 1 become a look-more tile that
 * opens the profile of the user id given to the constructor. Other entries show a thumbnail of
 * their first media item, which is a video frame when its type is "video", along with the feed
 * text, and open that feed's detail page.
 */
package com.talnolin.pet.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.user.RecommendUserFeedBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;

import java.util.List;

public class RecommendUserFeedAdapter extends BaseQuickAdapter<RecommendUserFeedBean, BaseViewHolder> {

    /**
     * Read only by the look-more tile's click handler.
     */
    private int mUserId;

    public RecommendUserFeedAdapter(List<RecommendUserFeedBean> data, int userId) {
        super(R.layout.item_fragment_recommend_user_dynamic, data);
        mUserId = userId;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecommendUserFeedBean feed) {
        if (feed.getType() == 1) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.mipmap.recommend_user_dynamic_look_more);
            // The text is cleared so a recycled holder does not keep an earlier feed's content on
            // the look-more tile.
            holder.setText(R.id.tv_content,"");
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rapid repeat tap, as reported by PetUtils.isFastClick, is ignored.
                    if (PetUtils.isFastClick())
                        return;

                    if (feed != null) {
                        AppRouter.openUserDetails(mUserId);
                    }
                }
            });
        } else {
                // Only the first media item is used. With no media the image is cleared, so a
                // recycled holder does not keep an older thumbnail.
                if( !PetUtils.isListEmpty(feed.getMedia())){
                    MediaBean mediaBean = feed.getMedia().get(0);
                    // Any type other than "video" is loaded as a plain image thumbnail.
                    if (mediaBean.getType().equals("video")) {
                        ImageLoadUtil.loadVideoThumb(mediaBean.getUrl(), (ImageView) holder.getView(R.id.img_icon));
                    } else {
                        ImageLoadUtil.loadThumb300(mediaBean.getUrl(), (ImageView) holder.getView(R.id.img_icon));
                    }
                } else {
                    ((ImageView) holder.getView(R.id.img_icon)).setImageDrawable(null);
                }
                holder.setText(R.id.tv_content, feed.getContent());
                // The listener is set again on each bind, so the recycled holder opens the feed it
                // now shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PetUtils.isFastClick())
                            return;

                        if (feed != null) {
                            AppRouter.openDynamicDetails(feed.getFeedId());
                        }
                    }
                });
        }


    }
}
