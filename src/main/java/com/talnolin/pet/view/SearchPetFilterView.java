/*
 * Sort and filter bar for pet search. Each constructor inflates the header layout into this
 * FrameLayout, collects the three sort labels into tabs in the order TYPE_MULTIPLE, TYPE_HOT,
 * TYPE_NEWEST, wires every label to a click handler and selects tab 0. A click reports its type to
 * the listener and then moves the selection.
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

public class SearchPetFilterView extends FrameLayout {

    /**
     * These are public and not final, and the sort values double as indexes into tabs; TYPE_FILTER
     * has no tab.
     */
    public static int TYPE_MULTIPLE = 0;
    public static int TYPE_HOT = 1;
    public static int TYPE_NEWEST = 2;
    public static int TYPE_FILTER = 3;

    private Context context;
    protected View headView;

    private TextView countText;
    private TextView multipleText;
    private TextView hotText;
    private TextView newestText;
    private TextView filterText;

    /**
     * Filled in initViews before the constructors call selectTab, so its order must match the TYPE
     * values.
     */
    private List<TextView> tabs = new ArrayList<>();

    private OnConfirmClickListener listener;


    public SearchPetFilterView(Context context) {
        super(context);
        this.context = context;
        initViews();
        selectTab(TYPE_MULTIPLE);
    }

    public SearchPetFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        selectTab(TYPE_MULTIPLE);
    }

    public SearchPetFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        selectTab(TYPE_MULTIPLE);
    }

    public void setData(int size) {
        if (countText != null) {
            countText.setText("dsfsd");
        }
    }

    /**
     * Selects the tab whose index equals position and deselects the rest, so 3 (TYPE_FILTER) or
     * any out-of-range value leaves no tab selected.
     */
    public void selectTab(int position) {
        if (PetUtils.isListEmpty(tabs)) {
            return;
        }

        for (int i = 0; i < tabs.size(); i++) {
            TextView textView = tabs.get(i);
            if (i == position) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }

    protected void initViews() {

        // Inflated without a parent, then added so that it fills this view in both directions.
        headView = LayoutInflater.from(context).inflate(R.layout.item_search_pet_head_layout, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(headView, layoutParams);

        countText = (TextView) headView.findViewById(R.id.txt_count);
        multipleText = (TextView) headView.findViewById(R.id.txt_multiple);
        hotText = (TextView) headView.findViewById(R.id.txt_hot);
        newestText = (TextView) headView.findViewById(R.id.txt_newest);
        filterText = (TextView) headView.findViewById(R.id.txt_pet_filter);

        tabs.add(multipleText);
        tabs.add(hotText);
        tabs.add(newestText);

        multipleText.setOnClickListener(view -> onMultipleClick(view));
        hotText.setOnClickListener(view -> onHotClick(view));
        newestText.setOnClickListener(view -> onNewestClick(view));
        filterText.setOnClickListener(view -> onFilterClick(view));
    }

    /**
     * Does nothing without a listener, not even move the selection; with one, the listener is told
     * first and selectTab follows.
     */
    private void onMultipleClick(View view) {
        if (listener != null) {
            listener.confirClick(TYPE_MULTIPLE);
            selectTab(TYPE_MULTIPLE);
        }
    }

    private void onHotClick(View view) {
        if (listener != null) {
            listener.confirClick(TYPE_HOT);
            selectTab(TYPE_HOT);
        }
    }

    private void onNewestClick(View view) {
        if (listener != null) {
            listener.confirClick(TYPE_NEWEST);
            selectTab(TYPE_NEWEST);
        }
    }

    /**
     * The filter label reports TYPE_FILTER but leaves the current sort tab selected.
     */
    private void onFilterClick(View view) {
        if (listener != null) {
            listener.confirClick(TYPE_FILTER);
        }
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; it sets the callback for
     * all four labels, not a click listener on this view.
     */
    public void setOnClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        void confirClick(int type);
    }
}
