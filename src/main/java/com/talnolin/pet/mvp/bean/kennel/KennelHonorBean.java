/*
 * Wraps one media list from a JSON response in the same shape as AllPhotoBean; getMedia returns
 * null when the media key is absent, as nothing here gives it a default.
 */
package com.talnolin.pet.mvp.bean.kennel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KennelHonorBean extends BaseBean {
    private List<MediaBean> media;

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }
}
