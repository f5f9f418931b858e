package com.talnolin.pet.view.countrypicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Basic wrapper around the {@link TextView} in recyclerView rows.
 */

public class TextViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        // The row view itself must be a TextView, otherwise this cast throws ClassCastException.
        textView = (TextView) itemView;
    }
}
