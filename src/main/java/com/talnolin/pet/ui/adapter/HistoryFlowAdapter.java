/*
 * Builds one tag view per search-history entry for a flow layout, showing the entry's content.
 */
package com.talnolin.pet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.HistoryBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HistoryFlowAdapter extends TagAdapter<HistoryBean> {


    private Context context;

    public HistoryFlowAdapter(Context context, List<HistoryBean> testData) {
        super(testData);
        this.context=context;
    }
    @Override
    public View getView(FlowLayout parent, int position, HistoryBean s) {
        // Inflated with no parent, so the flow layout places and sizes each tag itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hostory_search,null);

        TextView mTxtContent = view.findViewById(R.id.txt_content);
        mTxtContent.setText(s.getContent());
        // The bean is stored as the text view's tag so code holding that view can get back the
        // history entry.
        mTxtContent.setTag(s);
        return view;
    }



}
