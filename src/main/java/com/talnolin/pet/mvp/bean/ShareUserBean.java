/*
 * Holds the nickname, avatar and user id of a shared user. It is built only through its
 * three-argument constructor, which stores the values as given, and the setters change them later.
 */
package com.talnolin.pet.mvp.bean;

public class ShareUserBean {
    private String nickname;
    private String avatar;
    private int userId;

    public ShareUserBean(String nickname, String avatar, int userId) {
        this.nickname = nickname;
        this.avatar = avatar;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
