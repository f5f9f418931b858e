package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.SpeciesBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class BreedTypeAdapter extends c_2<SpeciesBean, e_2> {


    public BreedTypeAdapter(List<SpeciesBean> data) {
        super(R.layout.item_type_breed, data);
    }

    @Override
    protected void a(e_2 helper, SpeciesBean item) {
        // defaultX 1 is turned into a selection once and reset to 0. Later binds then follow only
        // the selected flag, and binding changes the bean.
        if (item.getDefaultX() == 1) {
            item.setSelected(true);
            item.setDefaultX(0);
        }
        if (item.getSelected()) {
            helper.b(R.id.iv_cover, true);
        } else {
            helper.a(R.id.iv_cover, false);
        }

        TextView textView = (TextView) helper.e(R.id.tv_breed);
        textView.setText(item.getName());

        ImageView imageView = (ImageView) helper.e(R.id.iv_pic);

        ImageLoadUtil.loadThumb300(item.getImg(), imageView);

    }
}
