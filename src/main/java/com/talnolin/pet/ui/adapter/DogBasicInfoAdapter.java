package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.DogDetailBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class DogBasicInfoAdapter extends c_2<DogDetailBean.Info, e_2> {
    public DogBasicInfoAdapter(List<DogDetailBean.Info> data) {
        super(R.layout.item_dog_basic_info, data);
    }

    @Override
    protected void a(e_2 holder, DogDetailBean.Info info) {
        holder.a(R.id.txt_name, info.getName());
        if (!TextUtils.isEmpty(info.getValue())) {
            holder.a(R.id.txt_value, info.getValue());
        } else {
            // An empty value is shown as the three_stars string.
            holder.a(R.id.txt_value, p.getResources().getString(R.string.three_stars));
        }


        // The arrow and the click binding appear only when both the subject id and the subject
        // type are positive.
        if (info.getSubjectId() > 0 && info.getSubjectType() > 0) {//需要链接到相应的详情Page
            holder.e(R.id.iv_right_arrow).setVisibility(View.VISIBLE);
            // With an empty avatar, iv_head gets no visibility change in this branch.
            if (!TextUtils.isEmpty(info.getAvatar())) {//加载用户图像
                ImageLoadUtil.loadAvatar120(info.getAvatar(), (ImageView) holder.e(R.id.iv_head));
                holder.e(R.id.iv_head).setVisibility(View.VISIBLE);
            }
            holder.b(R.id.iv_right_arrow);

        } else {
            holder.e(R.id.iv_right_arrow).setVisibility(View.GONE);
            holder.e(R.id.iv_head).setVisibility(View.GONE);

        }

        View divide = holder.e(R.id.iv_divide_bottom);//分割线
        if (holder.getLayoutPosition() == s_2.size() - 1) {//list的最后一项显示底部分割线
            divide.setVisibility(View.VISIBLE);
        } else {
            divide.setVisibility(View.GONE);
        }
    }
}
