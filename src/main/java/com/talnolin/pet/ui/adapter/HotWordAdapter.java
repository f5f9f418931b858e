/*
 * Builds one tag view per hot search word for a flow layout, showing the word and, for items
 * flagged as hot, an extra image beside it.
 */
package com.talnolin.pet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.search.HotWordListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HotWordAdapter extends TagAdapter<HotWordListBean.HotWordBean> {

    private Context  context;

    public HotWordAdapter(Context context,List<HotWordListBean.HotWordBean> testData) {
        super(testData);
        this.context=context;
    }
    @Override
    public View getView(FlowLayout parent, int position, HotWordListBean.HotWordBean s) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_search,null);

        TextView mTxtContent = view.findViewById(R.id.txt_content);
        ImageView mImgHot = view.findViewById(R.id.img_hot);
        mTxtContent.setText(s.getWord());
        // Unlike the history adapter, only the word string is stored as the tag, not the bean.
        mTxtContent.setTag(s.getWord());
        // Only a value of exactly 1 shows img_hot; every other value hides it with GONE.
        if(s.getHot()==1){
            mImgHot.setVisibility(View.VISIBLE);
        }else{
            mImgHot.setVisibility(View.GONE);
        }

        return view;
    }



}
