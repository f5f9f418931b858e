/*
 * Jackson bean holding the species list of TabSpeciesBean entries; it stays null when the key is
 * absent, and unknown keys are ignored.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaoTabChannelBean extends BaseBean {
    private List<TabSpeciesBean> species;

    public List<TabSpeciesBean> getSpecies() {
        return species;
    }

    public void setSpecies(List<TabSpeciesBean> species) {
        this.species = species;
    }
}
