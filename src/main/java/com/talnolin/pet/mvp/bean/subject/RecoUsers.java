/*
 * Binds a list of RecoUser entries from JSON, along with a next string and an integer
 * showFollowTips value; unknown keys are ignored.
 */
package com.talnolin.pet.mvp.bean.subject;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecoUsers extends BaseBean {
    private String next;

    /**
     * Primitive int, so it reads as 0 when the JSON omits it, and callers cannot tell an absent
     * value from an explicit 0.
     */
    private int showFollowTips;

    private List<RecoUser> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int getShowFollowTips() {
        return showFollowTips;
    }

    public void setShowFollowTips(int showFollowTips) {
        this.showFollowTips = showFollowTips;
    }

    public List<RecoUser> getList() {
        return list;
    }

    public void setList(List<RecoUser> list) {
        this.list = list;
    }
}
