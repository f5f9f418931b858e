/*
 * Response wrapper whose list of TopicBean entries Jackson fills; unknown keys are skipped, and a
 * missing list key leaves the list null.
 */
package com.talnolin.pet.mvp.bean.topic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicListBean extends BaseBean {
    private List<TopicBean> list;

    public List<TopicBean> getList() {
        return list;
    }

    public void setList(List<TopicBean> list) {
        this.list = list;
    }
}
