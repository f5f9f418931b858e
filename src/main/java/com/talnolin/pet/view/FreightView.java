/*
 * Shows a row of numbered entries, one inflated item_freight_view per string, each taking an equal
 * share of the width. setData hides the view when the list is empty. Otherwise it adds the items
 * in order and turns on the left line for the first item and the right line for the last. The view
 * fields always point at the most recently added item.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class FreightView extends LinearLayout {
    private List<String> items;
    private Context context;
    private View itemView;
    private RTextView numberText;
    private TextView contentText;
    private View rightLine;
    private View leftLine;

    public FreightView(Context context) {
        super(context);
        this.context = context;
    }

    public FreightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setData(List<String> items) {
        this.items = items;
        if (PetUtils.isListEmpty(items)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Numbering starts at 1. With three items, item 1 shows its left line, item 2 keeps the
        // layout's defaults, and item 3 shows its right line. With a single item, only the i == 0
        // branch runs.
        for (int i = 0; i < items.size(); i++) {
            addItem(i + 1, items.get(i));
            if (i == 0) {
                showLeftLine();
            } else if (i == items.size() - 1) {
                showRightLine();
            }
        }
    }

    protected void addItem(int position, String content) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_freight_view, null);
        // A width of 0 with weight 1 makes the items share the row's width equally.
        LinearLayout.LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        textParams.weight = 1;
        addView(itemView, textParams);
        // These fields are overwritten on each call, so showLeftLine and showRightLine act on the
        // latest item. Calling either before any addItem throws, because the fields are still
        // null.
        rightLine = itemView.findViewById(R.id.view_right_line);
        leftLine = itemView.findViewById(R.id.view_left_line);
        numberText = (RTextView) itemView.findViewById(R.id.txt_num);
        contentText = (TextView) itemView.findViewById(R.id.txt_content);
        contentText.setText(content);
        numberText.setText(position + "");
    }

    public void showRightLine() {
        rightLine.setVisibility(View.VISIBLE);
        leftLine.setVisibility(View.GONE);
    }

    public void showLeftLine() {
        leftLine.setVisibility(View.VISIBLE);
        rightLine.setVisibility(View.GONE);
    }
}
