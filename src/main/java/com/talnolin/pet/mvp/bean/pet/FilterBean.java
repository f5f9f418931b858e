/*
 * Jackson bean holding three lists returned together: filters (MoreFilterBean), species
 * (SpeciesBean) and sort (SortTypeBean). Each list stays null when its key is absent from the
 * JSON, and unknown keys are ignored.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterBean extends BaseBean {
    /**
     * Fields can be declared after their accessors, as species and sort are; Jackson pairs them
     * through the getter and setter names.
     */
    private List<MoreFilterBean> filters;

    public List<MoreFilterBean> getFilters() {
        return filters;
    }

    public void setFilters(List<MoreFilterBean> filters) {
        this.filters = filters;
    }

    public List<SpeciesBean> getSpecies() {
        return species;
    }

    public void setSpecies(List<SpeciesBean> species) {
        this.species = species;
    }

    private List<SpeciesBean> species;

    public List<SortTypeBean> getSort() {
        return sort;
    }

    public void setSort(List<SortTypeBean> sort) {
        this.sort = sort;
    }

    private List<SortTypeBean> sort;
}
