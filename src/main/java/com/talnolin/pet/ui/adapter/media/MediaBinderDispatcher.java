/*
 * Chooses one of three shared binders by type string and lets it fill the row; each binder is
 * created once and reused for every row.
 */
package com.talnolin.pet.ui.adapter.media;

import android.view.View;

import com.talnolin.pet.mvp.bean.subject.MediaBean;

public class MediaBinderDispatcher {

    private MediaContentBinder binder;
    private TextMediaBinder textBinder = new TextMediaBinder();
    private ImageMediaBinder imageBinder = new ImageMediaBinder();
    private VideoMediaBinder videoBinder = new VideoMediaBinder();

    public void dispatch(String type , View view , MediaBean mediaBean) {

        // Reset first so an unknown type binds nothing instead of reusing the last binder; a null
        // type throws from the switch.
        binder = null;
        switch (type) {
            case "txt":
                binder = textBinder;
                break;
            case "img":
                binder = imageBinder;
                break;
            case "video":
                binder = videoBinder;
                break;
        }

        if (binder != null) {
            binder.bind(view , mediaBean);
        }
    }
}
