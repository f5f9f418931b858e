/*
 * Binds banner entries to ad cells, each loading the entry's image as a 750 thumbnail into
 * img_icon.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class PetAdBannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public PetAdBannerAdapter(List<BannerBean> data) {
        super(R.layout.item_tab_pet_ad, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        // Only the image is bound; no click wiring is set up here.
        ImageLoadUtil.loadThumb750WithPlaceholder(item.getImg(), 0, 0, (ImageView) helper.getView(R.id.img_icon));
    }
}
