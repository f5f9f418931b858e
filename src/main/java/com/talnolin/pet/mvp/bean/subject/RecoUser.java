/*
 * Recommended-user record deserialized by Jackson that holds ids, display fields and counts;
 * unknown JSON keys are skipped and any missing numeric key stays 0.
 */
package com.talnolin.pet.mvp.bean.subject;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecoUser {
    private int userId;
    /**
     * kennelId is kept apart from userId; nothing in this class ties the two together.
     */
    private int kennelId;
    private String nickname;
    private String avatar;
    /**
     * fansCount and feedsCount are plain ints stored as sent, not derived here. follow likewise
     * carries whatever value the JSON holds.
     */
    private int fansCount;
    private int feedsCount;
    private int follow;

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

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFeedsCount() {
        return feedsCount;
    }

    public void setFeedsCount(int feedsCount) {
        this.feedsCount = feedsCount;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
