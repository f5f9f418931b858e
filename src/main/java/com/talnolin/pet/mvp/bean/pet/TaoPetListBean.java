/*
 * Paged pet list response: Jackson fills the count, the next value and the list of TaoPetBean
 * entries, skipping unknown keys.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaoPetListBean extends BaseBean {
    /**
     * petsCount is stored as sent and is not checked against the size of list.
     */
    private int petsCount;
    private String next;
    private List<TaoPetBean> list;

    public int getPetsCount() {
        return petsCount;
    }

    public void setPetsCount(int petsCount) {
        this.petsCount = petsCount;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<TaoPetBean> getList() {
        return list;
    }

    public void setList(List<TaoPetBean> list) {
        this.list = list;
    }
}
