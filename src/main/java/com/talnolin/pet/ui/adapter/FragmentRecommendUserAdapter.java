/*
 * Binds each recommended user into one row: avatar, nickname, a formatted fan count with a suffix
 * string, the follow button state, and a horizontal strip of that user's feeds built with
 * RecommendUserFeedAdapter. Follow, header and close taps go to the adapter's child-click
 * listener, each view carrying the RecommendUserBean as its tag. A tap anywhere else on the row
 * opens the user's detail page.
 */
package com.talnolin.pet.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.user.RecommendUserBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class FragmentRecommendUserAdapter extends BaseQuickAdapter<RecommendUserBean, BaseViewHolder> {

    public FragmentRecommendUserAdapter(List<RecommendUserBean> data) {
        super(R.layout.item_fragment_recommend_user, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendUserBean item) {
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, item.getNickname());
        holder.setText(R.id.tv_follow_num, PetUtils.formatCount(item.getFansCount()) + mContext.getResources().getString(R.string.num_user_follow_text));
        RTextView focusButton = (RTextView) holder.getView(R.id.tv_focus);
        ButtonUtil.setFollowState(focusButton, item.getFollow());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_dynamic);
        // A new nested adapter and layout manager are set on each bind because row holders are
        // recycled. Setting GONE in the other branch stops a reused row from still showing the
        // strip of a user bound earlier.
        if (!PetUtils.isListEmpty(item.getFeeds())) {
            recyclerView.setVisibility(View.VISIBLE);
            // The user id is passed down so the strip's look-more tile can open this user's
            // profile.
            RecommendUserFeedAdapter recommendUserFeedAdapter = new RecommendUserFeedAdapter(item.getFeeds(), item.getUserId());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(recommendUserFeedAdapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        // The bean goes on each clickable child as its tag, so the child-click handler can read
        // the item from the view. Registering the id is what routes the tap to that handler.
        holder.setTag(R.id.tv_focus, item);
        holder.addOnClickListener(R.id.tv_focus);
        holder.setTag(R.id.rl_head, item);
        holder.addOnClickListener(R.id.rl_head);
        holder.setTag(R.id.iv_close, item);
        holder.addOnClickListener(R.id.iv_close);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PetUtils.isFastClick reports a rapid repeat, the tap is dropped, so a quick
                // double tap does not open the page twice.
                if (PetUtils.isFastClick())
                    return;

                if (item != null) {
                    AppRouter.openUserDetails(item.getUserId());
                }
            }
        });
    }


}
