/*
 * Binds one SKU choice per row: the spec text, with the view's selected state on only for the
 * checked SKU.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.SkuBean;

import java.util.List;

public class SkuChoiceAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {


    public SkuChoiceAdapter(List<SkuBean> data) {
        super(R.layout.item_goods_sku_choice, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, SkuBean item) {
        TextView mTxtTitle = helper.getView(R.id.txt_title);
        mTxtTitle.setText(item.getSpecifications());
        // Only 1 counts as checked. Both branches set the state so a reused view does not keep an
        // old selection, and any selector styling on the title follows it.
        if (item.getChecked() == 1) {
            mTxtTitle.setSelected(true);
        } else {
            mTxtTitle.setSelected(false);
        }
    }

}
