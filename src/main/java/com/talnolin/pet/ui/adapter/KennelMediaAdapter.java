package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

/**
 * Grid of a kennel's media, each loaded from its URL into the kennel_image view.
 */
public class KennelMediaAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {


    public KennelMediaAdapter(List<MediaBean> data) {
        super(R.layout.item_kennel_all_media, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {


        ImageView imageIcon =helper.getView(R.id.kennel_image);


        ImageLoadUtil.loadImage(item.getUrl(), imageIcon);

        helper.addOnClickListener(R.id.kennel_image);

    }
}
