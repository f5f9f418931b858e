package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

/**
 * One menu cell per BannerBean, showing its name and its image from getImg().
 */
public class BannerMenuAdapter extends c_2<BannerBean, e_2> {


    public BannerMenuAdapter(List<BannerBean> data) {
        super(R.layout.item_tab_pet_menu, data);
    }

    @Override
    protected void a(e_2 helper, BannerBean item) {
        helper.a(R.id.txt_name,item.getName());
        ImageLoadUtil.loadThumb750(item.getImg(),(ImageView) helper.e(R.id.img_icon));
    }
}
