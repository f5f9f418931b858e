/*
 * Binds a user row in a follow list: nickname, the fan count after the localized fan label and a
 * space, the avatar, and the follow button, whose state is set from the follow flag together with
 * the user's id.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.user.FollowBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class UserFollowAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {

    public UserFollowAdapter(List<FollowBean> data) {
        super(R.layout.item_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {
        helper.setText(R.id.txt_name, item.getNickname())
                .setText(R.id.txt_content, mContext.getString(R.string.fan) + " " + item.getFansCount());
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.getView(R.id.img_icon));
        ButtonUtil.setFollowState((RTextView) helper.getView(R.id.tv_focus), item.getFollow(), item.getUserId());
        // The FollowBean rides on the button as its tag so the adapter's child-click handler can
        // tell which user was tapped.
        helper.setTag(R.id.tv_focus, item);
        helper.addOnClickListener(R.id.tv_focus);
    }
}
