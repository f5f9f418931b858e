/*
 * Jackson binds an evaluation reply into this bean: the BaseBean fields plus next, list and count,
 * with unknown keys ignored.
 */
package com.talnolin.pet.mvp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaluationBean extends BaseBean {
    private String next;
    /**
     * Null, not empty, when the reply has no list key; count stays 0 in that case.
     */
    private List<EvaluationCommentBean> list;
    private int count;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<EvaluationCommentBean> getList() {
        return list;
    }

    public void setList(List<EvaluationCommentBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
