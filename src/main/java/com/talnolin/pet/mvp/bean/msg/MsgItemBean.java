/*
 * One message entry parsed from JSON: a subject reference (id and type), a status, author fields,
 * text, an image, the ct value and an optional nested MsgCommentBean. MsgListBean holds a list of
 * these entries.
 */
package com.talnolin.pet.mvp.bean.msg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are ignored, so the server may add fields without breaking the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgItemBean {
    /**
     * Like the other int fields, this reads as 0 when the key is absent.
     */
    private int subjectId;
    private int subjectType;
    private int status;
    private int userId;
    private int kennelId;
    private String avatar;
    private String nickname;
    private String content;
    private String img;
    /**
     * ct is a long, unlike the int ids, so values beyond the int range parse without overflow.
     */
    private long ct;
    /**
     * Null when the JSON has no comment object or sends null. Otherwise Jackson builds a
     * MsgCommentBean from the nested object, and that bean's own unknown-key rule applies inside
     * it.
     */
    private MsgCommentBean comment;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getCt() {
        return ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public MsgCommentBean getComment() {
        return comment;
    }

    public void setComment(MsgCommentBean comment) {
        this.comment = comment;
    }
}
