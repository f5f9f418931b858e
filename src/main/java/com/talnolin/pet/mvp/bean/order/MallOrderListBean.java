/*
 * One page of mall orders: a list of MallOrderItemBean entries and a next string, plus the
 * inherited BaseBean fields.
 */
package com.talnolin.pet.mvp.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MallOrderListBean extends BaseBean {
    private String next;
    /**
     * Null when the key is missing, while an empty JSON array yields an empty list.
     */
    private List<MallOrderItemBean> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<MallOrderItemBean> getList() {
        return list;
    }

    public void setList(List<MallOrderItemBean> list) {
        this.list = list;
    }
}
