/*
 * Binds one option of a sort filter list and marks the selected option with a check icon and
 * full-color text.
 */
package com.talnolin.pet.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.SortTypeBean;

import java.util.List;

public class SortTypeAdapter extends BaseQuickAdapter<SortTypeBean, BaseViewHolder> {
    public SortTypeAdapter(List<SortTypeBean> data) {
        super(R.layout.item_type_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortTypeBean item) {
        TextView tv = helper.getView(R.id.tv_sort_type);
        // A default flag of 1 turns into a selection once: it is cleared to 0, so later binds
        // follow only the selected flag.
        if (item.getDefaultX() == 1) {
            item.setSelected(true);
            item.setDefaultX(0);
        }
        tv.setText(item.getName());
        if (item.getSelected()) {
            //选中
            helper.setVisible(R.id.iv_select, true);
            helper.setTextColor(R.id.tv_sort_type, Color.parseColor("#2c2954"));
        } else {
            helper.setGone(R.id.iv_select, false);
            // Unselected options use the same color with alpha 0x80, about half opacity, and hide
            // the check icon.
            helper.setTextColor(R.id.tv_sort_type, Color.parseColor("#802c2954"));
        }
    }
}
