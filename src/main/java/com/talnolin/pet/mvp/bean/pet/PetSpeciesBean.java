/*
 * Jackson bean whose only content is the species list of PetSortModelBean entries, filled through
 * the accessors; unknown keys are skipped.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PetSpeciesBean extends BaseBean {
    List<PetSortModelBean> species;

    public List<PetSortModelBean> getSpecies() {
        return species;
    }

    public void setSpecies(List<PetSortModelBean> species) {
        this.species = species;
    }
}
