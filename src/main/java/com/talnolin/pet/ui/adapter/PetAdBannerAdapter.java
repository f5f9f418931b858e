package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

/**
 * Each banner row shows only the banner's image.
 */
public class PetAdBannerAdapter extends c_2<BannerBean, e_2> {

    public PetAdBannerAdapter(List<BannerBean> data) {
        super(R.layout.item_tab_pet_ad, data);
    }

    @Override
    protected void a(e_2 helper, BannerBean item) {
        // Both placeholder arguments are passed as 0.
        ImageLoadUtil.loadThumb750WithPlaceholder(item.getImg(), 0, 0, (ImageView) helper.e(R.id.img_icon));
    }
}
