/*
 * One reward entry with name, icon and achievement strings and an int honerId, as held in
 * RelationDetailBean's reward list.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardBean {
    private String name;
    private String icon;
    private String achievement;
    /**
     * Jackson matches the JSON key honerId through the getter and setter names, so renaming them
     * changes which key is read.
     */
    private int honerId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public int getHonerId() {
        return honerId;
    }

    public void setHonerId(int honerId) {
        this.honerId = honerId;
    }
}
