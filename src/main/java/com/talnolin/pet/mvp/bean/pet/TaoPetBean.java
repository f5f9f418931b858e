/*
 * Single pet entry that Jackson parses from JSON and that a multi-type list adapter shows as one
 * row. Its getters and setters only store values. getItemType returns a fixed view type, so every
 * instance renders the same way whatever its fields hold. Unknown JSON keys are ignored, and
 * absent numeric keys stay 0.
 */
package com.talnolin.pet.mvp.bean.pet;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaoPetBean implements MultiItemEntity {
    private int subjectId;
    private int subjectType;
    private int userId;
    private int kennelId;
    private String name;
    private String desc;
    private String avatar;
    private String userAvatar;
    /**
     * Jackson maps this field through getUserNickanme and setUserNickanme, so the JSON key must be
     * spelled userNickanme for it to fill.
     */
    private String userNickanme;
    /**
     * collect and collectCount are separate fields with no link in this class; changing one does
     * not update the other.
     */
    private int collect;
    private int collectCount;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getKennelId() {
        return kennelId;
    }

    public void setKennelId(int kennelId) {
        this.kennelId = kennelId;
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

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickanme() {
        return userNickanme;
    }

    public void setUserNickanme(String userNickanme) {
        this.userNickanme = userNickanme;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Pet cards are view type 2 (PetMultiTypeAdapter.TYPE_PET) among the day headers.
     */
    @Override
    public int getItemType() {
        // Constant, so subjectType and the other fields never affect the view type.
        return 2;
    }
}
