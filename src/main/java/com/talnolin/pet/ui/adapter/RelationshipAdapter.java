/*
 * Binds the parent cards of a pet's relationship list: view type 1 uses the father layout and type
 * 2 the mother layout, and RelationViewHelper.bindParent fills both.
 */
package com.talnolin.pet.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.PetRelationshipBean;
import com.talnolin.pet.util.RelationViewHelper;

import java.util.List;

public class RelationshipAdapter extends BaseMultiItemQuickAdapter<PetRelationshipBean.BaseRelationItem, BaseViewHolder> {

    public RelationshipAdapter(List<PetRelationshipBean.BaseRelationItem> data) {
        super(data);
        addItemType(1, R.layout.item_excellent_father);
        addItemType(2, R.layout.item_excellent_mother);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetRelationshipBean.BaseRelationItem item) {
        // mContext is cast to Activity, so the adapter must run in an Activity context; any other
        // context throws ClassCastException.
        RelationViewHelper.bindParent(helper.itemView, item, (Activity) mContext, false);
    }
}
