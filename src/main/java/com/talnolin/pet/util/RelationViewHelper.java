/*
 * Fills one node of the lineage chart from a relative's data. Both entry points do the same work,
 * and the node layout must contain the iv_avatar, tv_name, tv_union and tv_birthday views. isShow
 * decides on each call whether tapping opens the detail dialog.
 */
package com.talnolin.pet.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.PetRelationshipBean;
import com.talnolin.pet.ui.dialog.PetDeitalInfoDialog;

/**
 * 血统图的节点: 填入亲属的头像, 名字, 品种与生日; 可点时点击打开亲属详情弹窗
 */
public class RelationViewHelper {

    public static void bindRelationItem(RelativeLayout layout, PetRelationshipBean.BaseRelationItem item, Activity activity, boolean isShow) {
        bindParent(layout, item, activity, isShow);
    }

    /**
     * 没有该亲属时节点显示为空, 且不可点
     */
    public static void bindParent(View node, PetRelationshipBean.BaseRelationItem item, Activity activity, boolean isShow) {
        ImageView avatar = node.findViewById(R.id.iv_avatar);
        TextView name = node.findViewById(R.id.tv_name);
        TextView union = node.findViewById(R.id.tv_union);
        TextView birthday = node.findViewById(R.id.tv_birthday);
        if (item == null) {
            // Resets every field and the click listener, so a reused node never shows the previous
            // relative or opens its dialog.
            avatar.setImageDrawable(null);
            name.setText("");
            union.setText("");
            birthday.setText("");
            node.setOnClickListener(null);
            return;
        }
        ImageLoadUtil.loadAvatar120(item.getAvatar(), avatar);
        name.setText(item.getName());
        union.setText(item.getUnion());
        birthday.setText(item.getBirthday());
        if (isShow) {
            node.setOnClickListener(v -> {
                // Taps that PetUtils.isFastClick flags are ignored.
                if (PetUtils.isFastClick()) {
                    return;
                }
                new PetDeitalInfoDialog(activity, item);
            });
        } else {
            // Cleared explicitly so a node previously bound with isShow true stops responding.
            node.setOnClickListener(null);
        }
    }
}
