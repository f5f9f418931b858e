/*
 * Binds a kennel card with avatar, name, fan count, pets-for-sale count and follow state. When the
 * kennel has pets, a horizontal list of them is nested inside the card. Taps on the follow button
 * go to the child-click listener with the kennel as the button's tag. A tap anywhere else on the
 * card opens the kennel detail page, and quick repeat taps are dropped.
 */
package com.talnolin.pet.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public class KennelCityListAdapter extends BaseQuickAdapter<KennelBean, BaseViewHolder> {


    public KennelCityListAdapter(List<KennelBean> data) {
        super(R.layout.item_kemme_city, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, KennelBean kennel) {
        ImageLoadUtil.loadAvatar(kennel.getAvatar(), helper.getView(R.id.iv_head));

        helper.setText(R.id.tv_name,kennel.getName());
        // The count is formatted by PetUtils and the localized suffix string is appended after it.
        helper.setText(R.id.tv_follow_num,  PetUtils.formatCount(kennel.getFansCount())+mContext.getResources().getString(R.string.num_user_follow_text));

        helper.setText(R.id.tv_sale_num,  PetUtils.formatCount(kennel.getPetsCount())+mContext.getResources().getString(R.string.num_sale_text));
        RTextView  mRtvFocus = helper.getView(R.id.tv_focus);

        ButtonUtil.setFollowState(mRtvFocus, kennel.getFollow());

        RecyclerView recyclerView = helper.getView(R.id.rv_dynamic);
        // Each bind builds a fresh pet adapter and layout manager for the nested list, so a reused
        // card never shows the pets of the kennel it held before.
        if(!PetUtils.isListEmpty(kennel.getPets())){
//动态
            recyclerView.setVisibility(View.VISIBLE);
            RecommendKennelPetAdapter recommendKennelPetAdapter=new RecommendKennelPetAdapter(kennel.getPets(),kennel.getKennelId());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            recyclerView.setAdapter(recommendKennelPetAdapter);

        }else{
            recyclerView.setVisibility(View.GONE);
        }

        // The tag and the child-click registration work together: the handler gets the button and
        // reads the kennel from its tag.
        helper.setTag(R.id.tv_focus,kennel);

        helper.addOnClickListener(R.id.tv_focus);

        // The card's own listener is set again on each bind, so it captures the current kennel.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick returning true means the tap came too soon after the last one, and
                // it is ignored.
                if (PetUtils.isFastClick()) {
                    return;
                }
                if(kennel!=null){
                    AppRouter.openKennelDetails(kennel.getKennelId());
                }

            }
        });


    }

}
