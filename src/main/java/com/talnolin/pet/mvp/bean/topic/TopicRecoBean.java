/*
 * Binds two lists of TopicBean from JSON, reco and more, which share one element type; either
 * stays null when its key is missing, and unknown keys are ignored.
 */
package com.talnolin.pet.mvp.bean.topic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicRecoBean extends BaseBean {

    private List<TopicBean> reco;
    private List<TopicBean> more;

    public List<TopicBean> getReco() {
        return reco;
    }

    public void setReco(List<TopicBean> reco) {
        this.reco = reco;
    }

    public List<TopicBean> getMore() {
        return more;
    }

    public void setMore(List<TopicBean> more) {
        this.more = more;
    }
}
