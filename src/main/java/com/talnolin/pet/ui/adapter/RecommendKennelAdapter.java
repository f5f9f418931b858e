/*
 * Binds each recommended kennel row: avatar, name, formatted fan and pet counts with suffix
 * strings, follow state, and a horizontal strip of the kennel's pets built with
 * RecommendKennelPetAdapter. Follow, header and close taps go to the child-click listener with the
 * KennelBean as their tag. A tap elsewhere on the row opens the kennel's detail page.
 */
package com.talnolin.pet.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class RecommendKennelAdapter extends BaseQuickAdapter<KennelBean, BaseViewHolder> {


    public RecommendKennelAdapter(List<KennelBean> data) {
        super(R.layout.item_fragment_recommend_kennel, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KennelBean item) {
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_follow_num, PetUtils.formatCount(item.getFansCount()) + mContext.getResources().getString(R.string.num_user_follow_text));
        // The pet count reuses formatCount and gets its own suffix string, sitting beside the fan
        // count.
        holder.setText(R.id.tv_sale_num, PetUtils.formatCount(item.getPetsCount()) + mContext.getResources().getString(R.string.num_sale_text));
        RTextView focusButton = (RTextView) holder.getView(R.id.tv_focus);
        ButtonUtil.setFollowState(focusButton, item.getFollow());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_dynamic);
        // The nested adapter is rebuilt on each bind for the recycled holder. GONE for an empty
        // pet list stops a reused row from showing another kennel's pets.
        if (!PetUtils.isListEmpty(item.getPets())) {
            recyclerView.setVisibility(View.VISIBLE);
            // The kennel id is passed down so the strip's look-more tile can open this kennel.
            RecommendKennelPetAdapter recommendKennelAdapter = new RecommendKennelPetAdapter(item.getPets(), item.getKennelId());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(recommendKennelAdapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        // Each clickable child carries the bean as its tag, and registering its id sends the tap
        // to the child-click handler instead of the row listener below.
        holder.setTag(R.id.tv_focus, item);
        holder.addOnClickListener(R.id.tv_focus);
        holder.setTag(R.id.rl_head, item);
        holder.addOnClickListener(R.id.rl_head);
        holder.setTag(R.id.iv_close, item);
        holder.addOnClickListener(R.id.iv_close);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that PetUtils.isFastClick flags as a rapid repeat is ignored, so the
                // detail page is not opened twice.
                if (PetUtils.isFastClick())
                    return;

                if (item != null) {
                    AppRouter.openKennelDetails(item.getKennelId());
                }
            }
        });
    }
}
