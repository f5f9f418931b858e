/*
 * Groups a list of TaoPetBean entries under one `day` string, as read from JSON with unknown keys
 * ignored.
 */
package com.talnolin.pet.mvp.bean.kennel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupsBean {
    /**
     * Kept as the raw string from JSON; nothing here parses it.
     */
    private String day;
    private List<TaoPetBean> pets;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<TaoPetBean> getPets() {
        return pets;
    }

    public void setPets(List<TaoPetBean> pets) {
        this.pets = pets;
    }
}
