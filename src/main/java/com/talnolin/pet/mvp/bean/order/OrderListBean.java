/*
 * One page of orders: a list of OrderItemBean entries, each holding just an orderId, plus a next
 * string, with BaseBean's fields inherited.
 */
package com.talnolin.pet.mvp.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListBean extends BaseBean {
    private String next;
    /**
     * Null if the key is absent, so check it before iterating.
     */
    private List<OrderItemBean> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<OrderItemBean> getList() {
        return list;
    }

    public void setList(List<OrderItemBean> list) {
        this.list = list;
    }
}
