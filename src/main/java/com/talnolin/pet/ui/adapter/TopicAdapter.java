/*
 * Lists topics using two item types. Type 1 rows are section headers and type 2 rows are topics
 * with an image, a name and a discussion count. Through BaseMultiItemQuickAdapter, each
 * TopicBean's item type picks one of the layouts registered in the constructor.
 */
package com.talnolin.pet.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.util.ImageLoadUtil;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.List;

public class TopicAdapter extends BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicAdapter(List<TopicBean> data) {
        super(data);
        addItemType(2, R.layout.item_publish_topic);
        addItemType(1, R.layout.item_publish_topic_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicBean item) {
        switch (holder.getItemViewType()) {
            case 1:
                // A header titled "reco" shows the recommended-topics label. Any other title shows
                // the more-topics label and gets an 8dp top margin.
                if (item.getTitle().equals("reco")){
                    holder.setText(R.id.topic_type_title, mContext.getResources().getString(R.string.publish_recommend_topic));
                }else{
                    RelativeLayout RlBck = (RelativeLayout) holder.getView(R.id.rl_topic_title);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) RlBck.getLayoutParams();
                    // Only the top margin changes; left, right and bottom keep the values from the
                    // layout.
                    layoutParams.setMargins(layoutParams.leftMargin, SmartUtil.dp2px(8.0F), layoutParams.rightMargin,layoutParams.bottomMargin);
                    RlBck.setLayoutParams(layoutParams);
                    holder.setText(R.id.topic_type_title, mContext.getResources().getString(R.string.publish_more_topic));
                }
                break;
            case 2:
                ImageLoadUtil.loadThumb300(item.getImg(), (ImageView) holder.getView(R.id.img_icon));
                holder.setText(R.id.tv_topic_name,item.getTopic());
                // The topic_discuss_num string is used as a format pattern, and getFeedCount fills
                // its placeholder.
                holder.setText(R.id.tv_topic_num,String.format(mContext.getResources().getString(R.string.topic_discuss_num),item.getFeedCount()));
                break;
        }
    }


}
