/*
 * Paged response carrying next and a list of RecommendUserBean entries, each with its own nested
 * feeds. Jackson fills the whole tree, skipping unknown keys.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendUserListBean extends BaseBean {
    private String next;
    private List<RecommendUserBean> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<RecommendUserBean> getList() {
        return list;
    }

    public void setList(List<RecommendUserBean> list) {
        this.list = list;
    }
}
