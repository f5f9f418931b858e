/*
 * Contract each media binder fulfils: fill an inflated row from one bean.
 */
package com.talnolin.pet.ui.adapter.media;

import android.view.View;

import com.talnolin.pet.mvp.bean.subject.MediaBean;

public interface MediaContentBinder {

    void bind(View view , MediaBean mediaBean);
}
