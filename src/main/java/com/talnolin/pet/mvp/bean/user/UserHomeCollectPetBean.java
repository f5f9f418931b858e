/*
 * Paged response of collected pets that reuses TaoPetBean, so each entry reports view type 2 to a
 * multi-type adapter; Jackson fills next and the list.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserHomeCollectPetBean extends BaseBean {
    private String next;
    private List<TaoPetBean> list;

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
