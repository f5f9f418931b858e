/*
 * Pet entry in a kennel recommendation, deserialized by Jackson with unknown keys ignored; type is
 * an int code to which this class attaches no meaning.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendKennelPetBean {
    private int type;
    private int petId;
    private String name;
    private String desc;
    private String avatar;

    /**
     * Jackson uses this constructor, since another one is declared.
     */
    public RecommendKennelPetBean() {
    }

    /**
     * Builds an entry in code with only type set; petId stays 0 and the strings stay null until
     * the setters run.
     */
    public RecommendKennelPetBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPetId() {
        return petId;
    }

    public void setPetId(int petId) {
        this.petId = petId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
