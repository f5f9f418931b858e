/*
 * Holds one comment as Jackson maps it from JSON: the text, the author's avatar and nickname,
 * integer ids and a reply count. Jackson calls the setters, and callers read the getters.
 */
package com.talnolin.pet.mvp.bean.msg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra fields in a
 * response do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgCommentBean {
    private String content;
    private String avatar;
    private String nickname;
    /**
     * Primitive ints default to 0 when the JSON omits these keys, so a real 0 cannot be told apart
     * from a missing value.
     */
    private int userId;
    private int kennelId;
    private int repliesCount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public int getRepliesCount() {
        return repliesCount;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }
}
