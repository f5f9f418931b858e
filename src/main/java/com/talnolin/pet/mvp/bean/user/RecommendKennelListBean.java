/*
 * Paged response with a next string and a list of KennelBean entries, filled by Jackson with
 * unknown keys skipped; nothing here parses next.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendKennelListBean extends BaseBean {
    private String next;
    private List<KennelBean> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<KennelBean> getList() {
        return list;
    }

    public void setList(List<KennelBean> list) {
        this.list = list;
    }
}
