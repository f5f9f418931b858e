package com.talnolin.pet.ui.adapter.msg;

import android.support.annotation.ag;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.msg.MsgItemBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class FollowAdapter extends c_2<MsgItemBean, e_2> {


    public FollowAdapter(@ag List<MsgItemBean> msgItemBeans) {
        super(R.layout.item_msg_follow, msgItemBeans);

    }

    @Override
    protected void a(e_2 helper, MsgItemBean item) {

        helper.a(R.id.tv_Focus, item);
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.e(R.id.iv_head));

        helper.a(R.id.tv_nickname, item.getNickname());
        helper.a(R.id.tv_date_time, DateUtil.formatDate(item.getCt()));

        // Last row hides the divider. Both branches set visibility because rows are recycled.
        if (helper.getLayoutPosition() == s_2.size() - 1) {
            helper.e(R.id.divide).setVisibility(View.GONE);
        } else {
            helper.e(R.id.divide).setVisibility(View.VISIBLE);
        }

        // The follow button's look comes from the item's status and user id.
        ButtonUtil.setFollowState((RTextView) helper.e(R.id.tv_Focus),
                item.getStatus(), item.getUserId());
        // Statuses 1, 2 and 3 all show the same text. Any other status leaves tv_content unset
        // here.
        switch (item.getStatus()) {
            case 1:
                helper.a(R.id.tv_content,
                        p.getString(R.string.followed_you));
                // 关注了你
                break;
            case 2:
                helper.a(R.id.tv_content,
                        p.getString(R.string.followed_you));
                // 关注了你
                break;
            case 3:
                helper.a(R.id.tv_content,
                        p.getString(R.string.followed_you));
                break;
        }
        helper.b(R.id.tv_Focus);
    }
}
