/*
 * Wraps a groups list of GroupsBean bound by Jackson; unknown keys are ignored and the list is
 * null when groups is absent.
 */
package com.talnolin.pet.mvp.bean.kennel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewPetBean extends BaseBean {
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }
}
