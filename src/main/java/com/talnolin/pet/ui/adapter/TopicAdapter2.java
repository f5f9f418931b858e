/*
 * Binds topic entries into rows showing the topic name, a discussion count, a 300 thumbnail and a
 * follow button whose click is forwarded with the topic as its tag.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class TopicAdapter2 extends BaseQuickAdapter<TopicBean, BaseViewHolder> {



    public TopicAdapter2(List<TopicBean> data) {
        super(R.layout.item_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final TopicBean item) {

        helper.setText(R.id.txt_name, item.getTopic());
        // The topic_discuss_num string is used as a format pattern, with the feed count as its
        // only argument.
        helper.setText(R.id.txt_num,String.format(mContext.getString(R.string.topic_discuss_num), item.getFeedCount()));
        ImageLoadUtil.loadThumb300(item.getImg(), (ImageView) helper.getView(R.id.img_icon));

        RTextView tvFollow = (RTextView) helper.getView(R.id.tv_focus);
        // The follow button is drawn from the topic's follow flag alone, with no user id.
        ButtonUtil.setFollowState(tvFollow, item.getFollow());

        helper.addOnClickListener(R.id.tv_focus);
        // The tag lets the follow handler find which topic was tapped.
        helper.setTag(R.id.tv_focus, item);
    }


}
