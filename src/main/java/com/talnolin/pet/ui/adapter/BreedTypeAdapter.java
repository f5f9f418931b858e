/*
 * Binds species entries to breed-type cells, each showing a name, a 300 thumbnail and a cover
 * overlay that marks the selected entry.
 */
package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.SpeciesBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

public class BreedTypeAdapter extends BaseQuickAdapter<SpeciesBean, BaseViewHolder> {


    public BreedTypeAdapter(List<SpeciesBean> data) {
        super(R.layout.item_type_breed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeciesBean item) {
        // An entry flagged default becomes selected the first time it is bound, and the flag is
        // reset to 0 so later binds rely only on the selected state; the bean itself is changed,
        // so the selection lives in the data list.
        if (item.getDefaultX() == 1) {
            item.setSelected(true);
            item.setDefaultX(0);
        }
        if (item.getSelected()) {
            helper.setVisible(R.id.iv_cover, true);
        } else {
            helper.setGone(R.id.iv_cover, false);
        }

        TextView textView = (TextView) helper.getView(R.id.tv_breed);
        textView.setText(item.getName());

        ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);

        ImageLoadUtil.loadThumb300(item.getImg(), imageView);

    }
}
