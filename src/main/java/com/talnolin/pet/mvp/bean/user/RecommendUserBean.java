/*
 * Recommended user with profile fields and a nested list of RecommendUserFeedBean items, all
 * filled by Jackson in one pass; unknown keys are skipped at this level.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendUserBean {
    private int userId;
    private String nickname;
    private String avatar;
    /**
     * fansCount and follow are stored as sent, not derived here.
     */
    private int fansCount;
    private int follow;
    /**
     * feeds is null when the key is missing and empty when the JSON holds an empty array, so
     * callers must handle both cases.
     */
    private List<RecommendUserFeedBean> feeds;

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

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public List<RecommendUserFeedBean> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<RecommendUserFeedBean> feeds) {
        this.feeds = feeds;
    }
}
