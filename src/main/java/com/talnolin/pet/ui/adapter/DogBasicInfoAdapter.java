/*
 * Shows a dog's basic-info rows as name and value pairs, with a three-star placeholder string for
 * empty values. Rows linked to another page get a right arrow, an optional avatar and an arrow
 * click routed to the adapter's child-click listener. Only the last row shows the bottom divider.
 */
package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.DogDetailBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class DogBasicInfoAdapter extends BaseQuickAdapter<DogDetailBean.Info, BaseViewHolder> {
    public DogBasicInfoAdapter(List<DogDetailBean.Info> data) {
        super(R.layout.item_dog_basic_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DogDetailBean.Info info) {
        holder.setText(R.id.txt_name, info.getName());
        if (!TextUtils.isEmpty(info.getValue())) {
            holder.setText(R.id.txt_value, info.getValue());
        } else {
            // Used when the value is null or empty.
            holder.setText(R.id.txt_value, mContext.getResources().getString(R.string.three_stars));
        }


        // Both ids must be positive; a row with only one of them set is treated as plain text,
        // with arrow and head removed.
        if (info.getSubjectId() > 0 && info.getSubjectType() > 0) {//需要链接到相应的详情Page
            holder.getView(R.id.iv_right_arrow).setVisibility(View.VISIBLE);
            // With an empty avatar, iv_head is hidden in this branch.
            if (!TextUtils.isEmpty(info.getAvatar())) {//加载用户图像
                ImageLoadUtil.loadAvatar120(info.getAvatar(), (ImageView) holder.getView(R.id.iv_head));
                holder.getView(R.id.iv_head).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_head).setVisibility(View.GONE);
            }
            // The arrow is the only clickable view; the owning screen reads the row from the
            // adapter position.
            holder.addOnClickListener(R.id.iv_right_arrow);

        } else {
            holder.getView(R.id.iv_right_arrow).setVisibility(View.GONE);
            holder.getView(R.id.iv_head).setVisibility(View.GONE);

        }

        View divide = holder.getView(R.id.iv_divide_bottom);//分割线
        // Position is compared with the data size, so with 5 rows only position 4 shows the
        // divider. Every other row hides it explicitly, which also resets recycled views.
        if (holder.getLayoutPosition() == mData.size() - 1) {//list的最后一项显示底部分割线
            divide.setVisibility(View.VISIBLE);
        } else {
            divide.setVisibility(View.GONE);
        }
    }
}
