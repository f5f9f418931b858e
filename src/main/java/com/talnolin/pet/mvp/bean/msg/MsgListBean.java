/*
 * One page of messages: a list of MsgItemBean plus a next string, with BaseBean's fields
 * inherited.
 */
package com.talnolin.pet.mvp.bean.msg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgListBean extends BaseBean {
    /**
     * Only stored here; this class does not interpret the string or check it for null or empty
     * values.
     */
    private String next;
    private List<MsgItemBean> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<MsgItemBean> getList() {
        return list;
    }

    public void setList(List<MsgItemBean> list) {
        this.list = list;
    }
}
