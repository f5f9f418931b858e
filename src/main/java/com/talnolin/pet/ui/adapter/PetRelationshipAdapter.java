/*
 * Renders each relationship entry as a pair of parent cards, father and mother, and hands the
 * binding of both to RelationViewHelper.bindParent together with the host Activity and one shared
 * clickable flag.
 */
package com.talnolin.pet.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.PetRelationshipBean;
import com.talnolin.pet.util.RelationViewHelper;

import java.util.List;

public class PetRelationshipAdapter extends BaseQuickAdapter<PetRelationshipBean, BaseViewHolder> {


    /**
     * Set once in the constructor and passed unchanged to both bindParent calls of every row.
     */
    private boolean mClickable;

    public PetRelationshipAdapter(List<PetRelationshipBean> data, boolean clickable) {
        super(R.layout.item_generation3, data);
        mClickable = clickable;
    }

    @Override
    protected void convert(BaseViewHolder holder, PetRelationshipBean item) {
        // mContext is cast to Activity, so the list must live in an Activity context or this cast
        // throws.
        RelationViewHelper.bindParent(holder.getView(R.id.item_generation_3_father),  item.getFather(), (Activity) mContext, mClickable);
        RelationViewHelper.bindParent(holder.getView(R.id.item_generation_3_mother),  item.getMother(), (Activity) mContext, mClickable);
    }
}
