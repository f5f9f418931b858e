/*
 * Multi-type list adapter for post media: the layout comes from each bean's item type (0 text, 1
 * image, 2 video), and filling that layout is handed to a dispatcher keyed by the bean's type
 * string.
 */
package com.talnolin.pet.ui.adapter.media;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;

import java.util.List;

public class MediaAdapter extends BaseMultiItemQuickAdapter<MediaBean , BaseViewHolder> {

    private MediaBinderDispatcher dispatcher;
    private boolean removePadding;

    /**
     * Passing true strips the rl_media padding on every bound row; the one-argument constructor
     * leaves the flag false.
     */
    public MediaAdapter(List<MediaBean> data , boolean removePadding) {
        super(data);
        this.removePadding = removePadding;
        addItemType(0 , R.layout.item_media_text);
        addItemType(1 , R.layout.item_media_img);
        addItemType(2 , R.layout.item_media_video);
        dispatcher = new MediaBinderDispatcher();
    }

    public MediaAdapter(List<MediaBean> data) {
        super(data);
        addItemType(0 , R.layout.item_media_text);
        addItemType(1 , R.layout.item_media_img);
        addItemType(2 , R.layout.item_media_video);
        dispatcher = new MediaBinderDispatcher();
    }

    @Override
    protected void convert(BaseViewHolder holder , MediaBean mediaBean) {

        RelativeLayout rl = holder.getView(R.id.rl_media);
        // Rows whose layout has no rl_media view get null here and keep their inflated padding.
        if (rl != null && removePadding) {
            rl.setPadding(0 , 0 , 0 , 0);
        }

        String type = mediaBean.getType();
        View view = holder.itemView;

        dispatcher.dispatch(type , view , mediaBean);
    }
}
