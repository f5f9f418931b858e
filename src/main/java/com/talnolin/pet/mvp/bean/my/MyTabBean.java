/*
 * Profile data for the user's own tab, filled by Jackson on top of BaseBean with unknown keys
 * skipped. Counters and flags are ints that stay 0 when the JSON omits them, and text fields stay
 * null. likeCount and storeCount each have two pairs of accessors, so two JSON names reach each
 * field.
 */
package com.talnolin.pet.mvp.bean.my;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTabBean extends BaseBean {

    private int userId;
    private String nickname;
    private String avatar;
    private String hpbg;
    private int sex;
    private int likeCount;
    private int storeCount;
    private int subscribeKennel;
    private int fans;
    private String slogan;
    private String birthday;
    private String location;
    private int topicCount;
    /**
     * isPoster and isKennel are ints, not booleans, so callers compare them against the numbers
     * the server sends.
     */
    private int isPoster;
    private int isKennel;
    private int kennelId;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getIsPoster() {
        return isPoster;
    }

    public void setIsPoster(int isPoster) {
        this.isPoster = isPoster;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getIsKennel() {
        return isKennel;
    }

    public void setIsKennel(int isKennel) {
        this.isKennel = isKennel;
    }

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

    public String getHpbg() {
        return hpbg;
    }

    public void setHpbg(String hpbg) {
        this.hpbg = hpbg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Jackson maps this pair to a "like" property, so JSON "like" and "likeCount" both set
     * likeCount. When both keys appear, the later one wins, and serializing emits both.
     */
    public int getLike() {
        return likeCount;
    }

    public void setLike(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Same aliasing as getLike: "store" and "storeCount" both read and write storeCount.
     */
    public int getStore() {
        return storeCount;
    }

    public void setStore(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getSubscribeKennel() {
        return subscribeKennel;
    }

    public void setSubscribeKennel(int subscribeKennel) {
        this.subscribeKennel = subscribeKennel;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // Prints the fields from nickname through location, using the like and store labels for
        // likeCount and storeCount. userId, topicCount, isPoster, isKennel and kennelId are not
        // printed.
        return "MyTabBean{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", hpbg='" + hpbg + '\'' +
                ", sex=" + sex +
                ", like=" + likeCount +
                ", store=" + storeCount +
                ", subscribeKennel=" + subscribeKennel +
                ", fans=" + fans +
                ", slogan='" + slogan + '\'' +
                ", birthday='" + birthday + '\'' +
                ", location='" + location + '\'' +
                '}';
    }

    public int getKennelId() {
        return kennelId;
    }

    public void setKennelId(int kennelId) {
        this.kennelId = kennelId;
    }
}
