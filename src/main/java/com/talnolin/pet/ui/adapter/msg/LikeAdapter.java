package com.talnolin.pet.ui.adapter.msg;

import android.support.annotation.ag;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.msg.MsgItemBean;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class LikeAdapter extends c_2<MsgItemBean, e_2> {

    public LikeAdapter(@ag List<MsgItemBean> msgItemBeans) {
        super(R.layout.item_msg_like, msgItemBeans);

    }

    @Override
    protected void a(e_2 helper, MsgItemBean item) {
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.e(R.id.iv_head));
        ImageLoadUtil.loadThumb300(item.getImg(), (ImageView) helper.e(R.id.iv_image));
        helper.a(R.id.tv_nickname, item.getNickname());
        helper.a(R.id.tv_date_time, DateUtil.formatDate(item.getCt()));

        // Last row hides the divider. Both branches set visibility because rows are recycled.
        if (helper.getLayoutPosition() == s_2.size() - 1) {
            helper.e(R.id.divide).setVisibility(View.GONE);
        } else {
            helper.e(R.id.divide).setVisibility(View.VISIBLE);
        }

        // Only subject type 2 shows the like text. Every other type shows the collection text.
        if (item.getSubjectType() != 2) {
            helper.a(R.id.tv_content,
                    p.getString(R.string.msg_collection_content));


        } else {
            helper.a(R.id.tv_content,
                    p.getString(R.string.msg_like_content));

        }

    }
}
