/*
 * One user entry in search results, deserialized by Jackson with unknown keys ignored; it only
 * stores values and holds no logic.
 */
package com.talnolin.pet.mvp.bean.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchUserBean {
    private int userId;
    private String nickname;
    private String avatar;
    private String slogan;
    /**
     * follow is an int kept exactly as sent; this class gives it no meaning, and a missing key
     * leaves it 0.
     */
    private int follow;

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

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
