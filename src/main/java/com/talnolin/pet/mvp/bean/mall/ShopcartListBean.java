/*
 * Holds one deserialized list of ShopCartBean entries with a next value kept as an opaque String;
 * unknown keys are skipped and an absent list stays null.
 */
package com.talnolin.pet.mvp.bean.mall;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopcartListBean extends BaseBean {
    private String next;
    private List<ShopCartBean> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<ShopCartBean> getList() {
        return list;
    }

    public void setList(List<ShopCartBean> list) {
        this.list = list;
    }
}
