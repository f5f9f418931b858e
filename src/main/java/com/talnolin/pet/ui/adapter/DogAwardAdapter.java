/*
 * Lists a dog's awards as a vertical timeline of rows. Each row hides its achievement or name text
 * when that value is empty, loads a trophy icon, and shows connector lines according to its
 * position in the list. Tapping a row opens the reward detail for its honer id, with rapid repeat
 * taps filtered out by PetUtils.isFastClick.
 */
package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.RewardBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;

import java.util.List;

public class DogAwardAdapter extends BaseQuickAdapter<RewardBean, BaseViewHolder> {


    public DogAwardAdapter(List<RewardBean> data) {
        super(R.layout.item_dog_award_data, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final RewardBean reward) {
        // A null or empty achievement removes the rank view, so no blank line is left; otherwise
        // it is made visible again, which matters for recycled rows.
        if (TextUtils.isEmpty(reward.getAchievement())) {
            holder.setGone(R.id.txt_rank, false);
        } else {
            holder.setVisible(R.id.txt_rank, true);
            holder.setText(R.id.txt_rank, reward.getAchievement());
        }
        if (TextUtils.isEmpty(reward.getName())) {
            holder.setGone(R.id.txt_name, false);
        } else {
            holder.setVisible(R.id.txt_name, true);
            holder.setText(R.id.txt_name, reward.getName());
        }

        ImageLoadUtil.loadAvatar120(reward.getIcon(), (ImageView) holder.getView(R.id.img_trophy));

        View lineTop = holder.getView(R.id.line_top);
        View lineBottom = holder.getView(R.id.line_bottom);
        // The first row shows only the top line, the last row only the bottom line, and middle
        // rows neither. With a single item, position 0 matches the first branch, so only the top
        // line shows.
        if (holder.getAdapterPosition() == 0) {
            lineTop.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.GONE);

        } else if (holder.getAdapterPosition() == getItemCount() - 1) {
            lineTop.setVisibility(View.GONE);
            lineBottom.setVisibility(View.VISIBLE);

        } else {
            lineTop.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
        }
        // A new listener replaces the previous one on every bind, so a recycled row always opens
        // the reward it is currently showing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PetUtils.isFastClick()) {
                    if (reward != null) {
                        AppRouter.openRewardDetail(reward.getHonerId());
                    }
                }
            }
        });
    }
}
