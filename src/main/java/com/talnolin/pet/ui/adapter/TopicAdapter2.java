package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class TopicAdapter2 extends c_2<TopicBean, e_2> {



    public TopicAdapter2(List<TopicBean> data) {
        super(R.layout.item_topic, data);
    }

    @Override
    protected void a(e_2 helper,final TopicBean item) {

        helper.a(R.id.txt_name, item.getTopic());
        // topic_discuss_num must be a format string that takes exactly one argument, the feed
        // count.
        helper.a(R.id.txt_num,String.format(p.getString(R.string.topic_discuss_num), item.getFeedCount()));
        ImageLoadUtil.loadThumb300(item.getImg(), (ImageView) helper.e(R.id.img_icon));

        RTextView tvFollow = (RTextView) helper.e(R.id.tv_focus);
        // Only the follow flag drives this button. Unlike the like buttons, no count is passed.
        ButtonUtil.setFollowState(tvFollow, item.getFollow());

        helper.b(R.id.tv_focus);
        helper.a(R.id.tv_focus, item);
    }


}
