/*
 * Binds user search results: nickname, slogan, avatar, and a follow button whose state is set
 * together with the user's id. Only the follow button is routed to the adapter's child-click
 * listener, and, unlike the recommendation adapters, no bean is stored as its tag.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.search.SearchUserBean;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserBean, BaseViewHolder> {

    public SearchUserAdapter(List<SearchUserBean> data) {
        super(R.layout.item_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean item) {
        RTextView button = helper.getView(R.id.tv_focus);
        helper.setText(R.id.txt_name, item.getNickname());
        helper.setText(R.id.txt_content, item.getSlogan());
        ImageLoadUtil.loadAvatar120(item.getAvatar(), (ImageView) helper.getView(R.id.img_icon));
        // This setFollowState overload also receives the user id, where the recommendation
        // adapters pass only the follow flag.
        ButtonUtil.setFollowState(button, item.getFollow(), item.getUserId());
        helper.addOnClickListener(R.id.tv_focus);
    }
}
