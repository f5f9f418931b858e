/*
 * One comment in an EvaluationBean list, holding avatar, nickname, content, ct and media, bound by
 * Jackson with unknown keys ignored. Because it extends BaseBean, an item may also carry code, msg
 * and toast keys.
 */
package com.talnolin.pet.mvp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaluationCommentBean extends BaseBean {
    private String avatar;
    private String nickname;
    private String content;
    /**
     * ct is a long, so an integral value beyond the int range still binds.
     */
    private long ct;
    /**
     * Null when the comment has no media key.
     */
    private List<MediaBean> media;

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

    public long getCt() {
        return ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }
}
