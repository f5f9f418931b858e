/*
 * Fills a text row by copying the bean's content into tv_content; a layout without that view makes
 * the call throw NullPointerException.
 */
package com.talnolin.pet.ui.adapter.media;

import android.view.View;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;

public class TextMediaBinder implements MediaContentBinder {

    @Override
    public void bind(View view , MediaBean mediaBean) {

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(mediaBean.getContent());
    }
}
