/*
 * Wraps the JSON list of UserLikeBean entries; the list is null, not empty, when the key is
 * absent, and other unknown keys are ignored.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLikeListBean extends BaseBean {
    private List<UserLikeBean> list;

    public List<UserLikeBean> getList() {
        return list;
    }

    public void setList(List<UserLikeBean> list) {
        this.list = list;
    }
}
