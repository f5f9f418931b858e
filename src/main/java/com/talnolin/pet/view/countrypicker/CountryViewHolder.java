package com.talnolin.pet.view.countrypicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.R;

/**
 * Holds the views of a single item (or row) of the country recyclerView.
 */

class CountryViewHolder extends RecyclerView.ViewHolder {

    ImageView flagView;
    TextView  nameView;
    TextView  codeView;

    CountryViewHolder(View itemView) {
        super(itemView);

        // The row layout must contain iv_flag, tv_name and tv_code; a missing id leaves that field
        // null, and a different view type makes the cast fail.
        flagView = (ImageView) itemView.findViewById(R.id.iv_flag);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        codeView = (TextView) itemView.findViewById(R.id.tv_code);
    }
}
