/*
 * Profile page data for one user, filled by Jackson with unknown keys skipped. Every field is
 * stored exactly as received. Counts are ints not derived from any list, and birthday stays a
 * String with no date parsing. Missing numeric keys leave 0 and missing strings leave null.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserHomePageBean extends BaseBean {
    private int userId;
    private String nickname;
    private String avatar;
    private String slogan;
    /**
     * gender is an int code with no mapping in this class.
     */
    private int gender;
    /**
     * Kept as a String, so its format is whatever the JSON sends; nothing validates it here.
     */
    private String birthday;
    private int follow;
    private int fansCount;
    private int feedCount;
    private int followCount;
    private int likedCount;
    /**
     * imId is a String while userId is an int; this class does not link the two.
     */
    private String imId;
    /**
     * isPoster and isKennel are ints rather than booleans, read through getIsPoster and
     * getIsKennel, so Jackson maps them to the keys isPoster and isKennel.
     */
    private int isPoster;
    private int isKennel;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public int getIsPoster() {
        return isPoster;
    }

    public void setIsPoster(int isPoster) {
        this.isPoster = isPoster;
    }

    public int getIsKennel() {
        return isKennel;
    }

    public void setIsKennel(int isKennel) {
        this.isKennel = isKennel;
    }
}
