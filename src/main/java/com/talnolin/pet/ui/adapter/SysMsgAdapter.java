/*
 * Binds a system message row: the icon, title and formatted time always, then either the text
 * content or a rounded image depending on the message type, with the other view hidden.
 */
package com.talnolin.pet.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.SysMsgBean;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class SysMsgAdapter extends BaseQuickAdapter<SysMsgBean.Banner, BaseViewHolder> {

    /**
     * Message type values compared against getType in convert.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;

    public SysMsgAdapter(List<SysMsgBean.Banner> msgList) {
        super(R.layout.item_sys_msg, msgList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMsgBean.Banner item) {
        ImageView ivHead = (ImageView) helper.getView(R.id.iv_head);
        ImageView ivContent = (ImageView) helper.getView(R.id.iv_content);
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);

        ImageLoadUtil.loadAvatar(item.getIcon(), ivHead);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, DateUtil.formatDate(item.getCt()));
        // A type other than these two changes neither view, so a recycled row keeps the visibility
        // it had for its earlier item.
        if(item.getType() == TYPE_TEXT){
            tvContent.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.GONE);
            tvContent.setText(item.getContent());
        }else if(TYPE_IMAGE == item.getType()){
            tvContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
            // The corner radius is 7dp converted to pixels.
            ImageLoadUtil.loadRoundedImageWithPlaceholder(item.getUrl(), SmartUtil.dp2px(7.0F), 0,0,ivContent);
        }
    }
}
