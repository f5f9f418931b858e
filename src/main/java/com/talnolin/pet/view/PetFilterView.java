/*
 * A filter panel that lists one PetFilterItemView per filter group and keeps a backup copy of the
 * groups. setData puts a default option at the front of every group, takes the backup and renders
 * the rows. The done button reports to OnFilterDoneListener and then makes the current selections
 * the new backup, and the cancel button resets every row. restoreFilters rebuilds filterList from
 * the backup.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.MoreFilterBean;
import com.talnolin.pet.view.filter.PetFilterItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 宠物全部筛选页面
 */
public class PetFilterView extends LinearLayout {

    private TextView cancelText;
    private TextView doneText;

    private LinearLayout containerLayout;
    private List<MoreFilterBean> filterList;
    /**
     * Holds the clones taken by backupFilters, which restoreFilters copies back into filterList.
     */
    private List<MoreFilterBean> originFilterList;// for restore
    protected View contentView;
    private Context context;
    private OnFilterDoneListener filterDoneListener;
    private List<PetFilterItemView> itemViews = new ArrayList<>();

    public PetFilterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PetFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Order matters here. The default option is inserted before the backup, so the restore point
     * already contains it, and the rows are rendered from the updated list.
     */
    public void setData(List<MoreFilterBean> filterList) {

        this.filterList = filterList;
        addAllOption();
        backupFilters();
        renderItems();
    }

    /**
     * Adds a selected option with value 0 at position 0 of each group's own value list, which
     * changes the beans the caller passed in.
     */
    private void addAllOption() {

        for (MoreFilterBean moreFilterBean : filterList) {
            List<MoreFilterBean.ValuesBean> values = moreFilterBean.getValues();
            MoreFilterBean.ValuesBean valuesBean = new MoreFilterBean.ValuesBean();
            valuesBean.setName("不限");
            valuesBean.setValue(0);
            valuesBean.setSelected(true);
            values.add(0, valuesBean);
        }


    }

    /**
     * Rebuilds the container's children with one row per group, in list order, and records each
     * row in itemViews for resetAll.
     */
    public void renderItems() {
        containerLayout = (LinearLayout) contentView.findViewById(R.id.ll_container);
        containerLayout.removeAllViews();
        for (MoreFilterBean data : filterList) {
            PetFilterItemView itemView = new PetFilterItemView(context);
            itemView.setData(data);
            itemViews.add(itemView);
            containerLayout.addView(itemView);
        }
    }

    public void backupFilters() {
        if (originFilterList == null) {
            originFilterList = new ArrayList<>();
        } else {
            originFilterList.clear();
        }

        for (MoreFilterBean moreFilterBean : filterList) {
            originFilterList.add(moreFilterBean.clone());
        }
    }

    /**
     * Replaces the contents of filterList with clones of the backup. The rows on screen are built
     * from filterList only when renderItems runs.
     */
    public void restoreFilters() {
        if (filterList == null) {
            filterList = new ArrayList<>();
        } else {
            filterList.clear();
        }
        for (MoreFilterBean moreFilterBean : originFilterList) {
            filterList.add(moreFilterBean.clone());
        }
    }

    public void resetAll() {
        for (PetFilterItemView itemView : itemViews) {
            itemView.reset();
        }
    }

    /**
     * Sums the values of the selected options in each group and keeps only groups whose sum is not
     * 0. Selected values 2 and 4 give filter=6, while a group with only the default 0 option
     * selected is left out. The result is the map's toString, with no fixed order between keys.
     */
    public String getFilterParam() {
        Map<String, Object> params = new HashMap<>();
        for (MoreFilterBean moreFilterBean : filterList) {
            int checkedValue = 0;
            for (MoreFilterBean.ValuesBean valuesBean : moreFilterBean.getValues()) {
                if (valuesBean.getSelected()) {
                    checkedValue += valuesBean.getValue();
                }
            }
            if (checkedValue != 0) {
                params.put(moreFilterBean.getFilter(), checkedValue);
            }
        }
        return params.toString();
    }

    protected void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_pet_filter, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        addView(contentView, params);
        cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
        doneText = (TextView) contentView.findViewById(R.id.tv_done);
        doneText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterDoneListener != null) {
                    filterDoneListener.onDone();
                    // Runs only when a listener is set, and after it, so the selections just
                    // confirmed become the point restoreFilters returns to.
                    backupFilters();
                }

            }
        });
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAll();
            }
        });

    }

    /**
     * An overload that takes the done listener, separate from View's own setOnClickListener.
     */
    public void setOnClickListener(OnFilterDoneListener fitlerDoneListener) {
        this.filterDoneListener = fitlerDoneListener;
    }

    public interface OnFilterDoneListener {
        void onDone();
    }

}
