package com.talnolin.pet.ui.adapter;

import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.util.ImageLoadUtil;

import java.util.List;

/**
 * Grid of a kennel's media, each loaded from its URL into the kennel_image view.
 */
public class KennelMediaAdapter extends c_2<MediaBean, e_2> {


    public KennelMediaAdapter(List<MediaBean> data) {
        super(R.layout.item_kennel_all_media, data);

    }

    @Override
    protected void a(e_2 helper, MediaBean item) {


        ImageView imageIcon =helper.e(R.id.kennel_image);


        ImageLoadUtil.loadImage(item.getUrl(), imageIcon);

        helper.b(R.id.kennel_image);

    }
}
