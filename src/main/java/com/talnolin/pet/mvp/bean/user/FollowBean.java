/*
 * One entry of a follow list, deserialized by Jackson with unknown keys ignored; it only stores
 * values.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowBean {
    private int userId;
    /**
     * kennelId stays 0 when the key is absent.
     */
    private int kennelId;
    private String nickname;
    private String avatar;
    /**
     * follow and fansCount are ints kept as sent. Updating follow does not touch fansCount, so
     * code that changes one must adjust the other itself if both need to stay consistent.
     */
    private int follow;
    private int fansCount;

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
}
