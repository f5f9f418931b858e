/*
 * Response wrapper that adds a list of AddrBean entries to BaseBean, for the address list reply.
 */
package com.talnolin.pet.mvp.bean.my;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddrListBean extends BaseBean {
    private List<AddrBean> list;

    public List<AddrBean> getList() {
        return list;
    }

    public void setList(List<AddrBean> list) {
        this.list = list;
    }
}
