/*
 * Builds one row of equal-width text chips from a MoreFilterBean. The selection is stored in the
 * bean's own value objects, not in the views. Each tap runs select, which rewrites the flags and
 * repaints through showSelection, and reset restores value 0 alone. setData must run before
 * select, reset or showSelection, because they read filterBean.
 */
package com.talnolin.pet.view.filter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.MoreFilterBean;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * 筛选面板的一组: 每个取值一个可选标签. "不限"(值0)与其他取值互斥, 其他取值可多选
 */
public class PetFilterItemView extends LinearLayout {

    private MoreFilterBean filterBean;

    public PetFilterItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = SmartUtil.dp2px(8f);
        setPadding(padding, padding, padding, padding);
    }

    public void setData(MoreFilterBean filterBean) {
        this.filterBean = filterBean;
        removeAllViews();
        for (MoreFilterBean.ValuesBean valuesBean : filterBean.getValues()) {
            TextView chip = new TextView(getContext());
            chip.setText(valuesBean.getName());
            chip.setGravity(Gravity.CENTER);
            int padding = SmartUtil.dp2px(6f);
            chip.setPadding(padding, padding, padding, padding);
            chip.setOnClickListener(v -> select(valuesBean));
            // Width 0 with weight 1 splits the row equally among the chips.
            addView(chip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelection();
    }

    /**
     * 选"不限"时清除其他取值; 选其他取值时取消"不限", 全部取消后回到"不限"
     */
    private void select(MoreFilterBean.ValuesBean selected) {
        // Set when any value other than 0 is selected after this tap.
        boolean anyOther = false;
        for (MoreFilterBean.ValuesBean valuesBean : filterBean.getValues()) {
            // Example with values 0, 1 and 2, where 0 is selected. Tapping 1 selects 1 and clears
            // 0. Tapping 1 again clears it, no other value remains, and reset selects 0.
            if (selected.getValue() == 0) {
                valuesBean.setSelected(valuesBean == selected);
            } else if (valuesBean == selected) {
                valuesBean.setSelected(!valuesBean.getSelected());
            } else if (valuesBean.getValue() == 0) {
                valuesBean.setSelected(false);
            }
            if (valuesBean.getValue() != 0 && valuesBean.getSelected()) {
                anyOther = true;
            }
        }
        if (!anyOther) {
            reset();
            return;
        }
        showSelection();
    }

    public void reset() {
        for (MoreFilterBean.ValuesBean valuesBean : filterBean.getValues()) {
            valuesBean.setSelected(valuesBean.getValue() == 0);
        }
        showSelection();
    }

    private void showSelection() {
        // Relies on child i matching value i, which holds because setData adds one chip per value
        // in order.
        for (int i = 0; i < getChildCount(); i++) {
            TextView chip = (TextView) getChildAt(i);
            boolean selected = filterBean.getValues().get(i).getSelected();
            chip.setSelected(selected);
            chip.setTextColor(getResources().getColor(selected ? R.color._FE5147 : R.color._802C2954));
        }
    }
}
