/*
 * Shows each BannerBean as a menu entry in item_tab_pet_menu, with the name as text and the image
 * loaded through ImageLoadUtil.loadThumb750 into img_icon. The list passed in becomes the
 * adapter's data.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class BannerMenuAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {


    public BannerMenuAdapter(List<BannerBean> data) {
        super(R.layout.item_tab_pet_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        helper.setText(R.id.txt_name,item.getName());
        ImageLoadUtil.loadThumb750(item.getImg(),(ImageView) helper.getView(R.id.img_icon));
    }
}
