/*
 * A header bar for a kennel's pet list, with three selectable tabs, a filter entry and a pet-count
 * label, all taken from one inflated layout. A tab tap is reported to an OnTabSelectListener with
 * an index constant and then shown through selectTab. A tap on the filter entry only reports its
 * index. Every constructor runs initView before selectTab, because selectTab does nothing until
 * tabViews is filled, and then highlights the first tab.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.util.PetUtils;

import java.util.ArrayList;
import java.util.List;

public class KennelAllPetFilterView extends FrameLayout {
    /**
     * Tab indices passed to listeners. The first three match positions in tabViews, while
     * FILTER_INDEX (3) has no entry there.
     */
    public static int MULTIPLE_INDEX = 0;
    public static int MATING_INDEX = 1;
    public static int SELL_INDEX = 2;
    public static int FILTER_INDEX = 3;

    protected View headView;
    private TextView multipleText;
    private TextView matingText;
    private TextView sellText;
    private TextView petFilterText;
    private TextView countText;
    private OnTabSelectListener itemClickListener;

    /**
     * Holds the three tab views in index order. The filter entry is not added, so it never gets a
     * selected state.
     */
    private List<TextView> tabViews = new ArrayList<>();

    private Context context;

    public KennelAllPetFilterView(Context context) {
        super(context);
        this.context = context;
        initView();
        selectTab(MULTIPLE_INDEX);
    }

    public KennelAllPetFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        selectTab(MULTIPLE_INDEX);

    }

    public KennelAllPetFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
        selectTab(MULTIPLE_INDEX);
    }


    /**
     * Shows the count only when it is positive. A count of 12 fills the total_pets_info string
     * with 12, while 0 or a negative value hides the label.
     */
    public void setDataCount(int count) {
        if (countText != null && count > 0) {
            countText.setVisibility(VISIBLE);
            countText.setText(String.format(getResources().getString(R.string.total_pets_info), count));
        } else {
            countText.setVisibility(GONE);
        }
    }

    /**
     * Marks only the tab at selectedIndex as selected and clears the others. An index outside 0 to
     * 2, such as FILTER_INDEX, leaves all three unselected.
     */
    public void selectTab(int selectedIndex) {
        if (PetUtils.isListEmpty(tabViews)) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            TextView item = tabViews.get(i);
            if (i == selectedIndex) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }

        }
    }

    protected void initView() {
        headView = LayoutInflater.from(context).inflate(R.layout.item_kennel_all_pet_head_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(headView, params);
        countText = (TextView) headView.findViewById(R.id.txt_count);
        multipleText = (TextView) headView.findViewById(R.id.txt_multiple);
        matingText = (TextView) headView.findViewById(R.id.txt_mating);
        sellText = (TextView) headView.findViewById(R.id.txt_sell);
        petFilterText = (TextView) headView.findViewById(R.id.txt_pet_filter);

        // The order of these adds fixes which index each tab answers to in selectTab.
        tabViews.add(multipleText);
        tabViews.add(matingText);
        tabViews.add(sellText);

        // The count label stays hidden until setDataCount gets a positive value.
        countText.setVisibility(GONE);

        multipleText.setOnClickListener(this::onMultipleClick);
        matingText.setOnClickListener(this::onMatingClick);
        sellText.setOnClickListener(this::onSellClick);
        petFilterText.setOnClickListener(this::onFilterClick);

    }

    private void onMultipleClick(View view) {
        // Without a listener the tap is ignored entirely, including the change of highlight.
        if (itemClickListener != null) {
            itemClickListener.onTabSelected(MULTIPLE_INDEX);
            selectTab(MULTIPLE_INDEX);
        }
    }

    private void onMatingClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onTabSelected(MATING_INDEX);
            selectTab(MATING_INDEX);
        }
    }

    private void onSellClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onTabSelected(SELL_INDEX);
            selectTab(SELL_INDEX);
        }
    }

    private void onFilterClick(View view) {
        if (itemClickListener != null) {
            // Reports the filter index but leaves the tab highlight as it was.
            itemClickListener.onTabSelected(FILTER_INDEX);
        }
    }

    public void setOnItemClickListener(OnTabSelectListener listener) {
        itemClickListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }
}
