/*
 * Holds the nickname, avatar, kennel id and content of a shared kennel. It has no no-argument
 * constructor, so it is built only through the four-argument constructor. That constructor stores
 * each value as given, and the setters change fields afterwards.
 */
package com.talnolin.pet.mvp.bean;

public class ShareKennelBean {
    private String nickname;
    private String avatar;
    private int kennelId;
    private String content;

    public ShareKennelBean(String nickname, String avatar, int kennelId, String content) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.kennelId = kennelId;
        this.content = content;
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

    public int getKennelId() {
        return kennelId;
    }

    public void setKennelId(int kennelId) {
        this.kennelId = kennelId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
