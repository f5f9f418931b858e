/*
 * Wraps relation as a JSON array of arrays: each inner list groups PetRelationshipBean entries. An
 * absent key leaves the outer list null.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PetRelationBean extends BaseBean{
    private List<List<PetRelationshipBean>> relation;

    public List<List<PetRelationshipBean>> getRelation() {
        return relation;
    }

    public void setRelation(List<List<PetRelationshipBean>> relation) {
        this.relation = relation;
    }
}
