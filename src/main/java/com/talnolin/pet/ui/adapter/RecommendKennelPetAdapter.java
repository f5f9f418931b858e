/*
 * Fills a kennel's horizontal pet strip. Entries of type 1 become a look-more tile that opens the
 * detail page of the kennel id given to the constructor. Every other entry shows the pet's
 * thumbnail, description and name, and opens that pet's detail page.
 */
package com.talnolin.pet.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.user.RecommendKennelPetBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;

import java.util.List;

public class RecommendKennelPetAdapter extends BaseQuickAdapter<RecommendKennelPetBean, BaseViewHolder> {

    /**
     * Used only by look-more tiles, which open this kennel rather than anything read from the
     * entry.
     */
    private int mKennelId;

    public RecommendKennelPetAdapter(List<RecommendKennelPetBean> data, int kennelId) {
        super(R.layout.item_fragment_recommend_kennel_pet, data);
        mKennelId = kennelId;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecommendKennelPetBean item) {
        if (item.getType() == 1) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.mipmap.recommend_user_kennel_look_more);
            // Both texts are cleared because holders are recycled. Without this, a look-more tile
            // could keep the name and description of a pet bound earlier.
            holder.setText(R.id.tv_content, "");
            holder.setText(R.id.tv_name, "");
            // The click listener is replaced on every bind, so a recycled holder always opens the
            // target of its current entry.
            holder.getConvertView().setOnClickListener(v -> onLookMoreClick(item, v));
        } else {
            ImageLoadUtil.loadThumb300(item.getAvatar(), (ImageView) holder.getView(R.id.img_icon));
            holder.setText(R.id.tv_content, item.getDesc());
            holder.setText(R.id.tv_name, item.getName());
            holder.getConvertView().setOnClickListener(v -> onPetClick(item, v));
        }
    }

    private void onLookMoreClick(RecommendKennelPetBean item, View v) {
        // Rapid repeat taps reported by PetUtils.isFastClick are dropped before any navigation.
        if (PetUtils.isFastClick())
            return;

        if (item != null) {
            AppRouter.openKennelDetails(mKennelId);
        }
    }

    private static void onPetClick(RecommendKennelPetBean item, View v) {
        if (PetUtils.isFastClick())
            return;
        if (item != null) {
            AppRouter.openPetDetail(item.getPetId(), 3);
        }
    }
}
