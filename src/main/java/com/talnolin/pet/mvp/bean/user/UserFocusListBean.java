/*
 * Wraps the JSON list of UserFocusBean entries; the list is null, not empty, when the key is
 * absent, and other unknown keys are ignored.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserFocusListBean extends BaseBean {
    private List<UserFocusBean> list;

    public List<UserFocusBean> getList() {
        return list;
    }

    public void setList(List<UserFocusBean> list) {
        this.list = list;
    }


}
