/*
 * Carries one kennel entry that Jackson fills from JSON through its setters: identifiers, display
 * strings, counters and a list of RecommendKennelPetBean. Unknown keys are ignored. A missing int
 * key leaves 0, and a missing string or list stays null, so callers must null-check avatar,
 * distance and pets.
 */
package com.talnolin.pet.mvp.bean.kennel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.user.RecommendKennelPetBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KennelBean extends BaseBean {
    private int kennelId;
    private int userId;
    private String name;
    private String avatar;
    /**
     * Held as a String, not a number; nothing here parses or formats it.
     */
    private String distance;
    /**
     * Int value that reads as 0 when the key is missing, so an absent key cannot be told apart
     * from an explicit 0.
     */
    private int follow;
    private int fansCount;
    private int petsCount;
    private List<RecommendKennelPetBean> pets;

    public int getKennelId() {
        return kennelId;
    }

    public void setKennelId(int kennelId) {
        this.kennelId = kennelId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getPetsCount() {
        return petsCount;
    }

    public void setPetsCount(int petsCount) {
        this.petsCount = petsCount;
    }

    public List<RecommendKennelPetBean> getPets() {
        return pets;
    }

    public void setPets(List<RecommendKennelPetBean> pets) {
        this.pets = pets;
    }
}
