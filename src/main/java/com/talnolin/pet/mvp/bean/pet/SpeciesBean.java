/*
 * A species option like SortTypeBean but with an img string as well: name, img, selected and
 * defaultX, parsed from JSON.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpeciesBean {
    private String name;
    private String img;
    /**
     * The boolean defaults to false and defaultX to 0 when their keys are absent, so a freshly
     * parsed option is unselected unless the JSON says otherwise.
     */
    private boolean selected;
    private int defaultX;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(int defaultX) {
        this.defaultX = defaultX;
    }
}
