/*
 * Feed item nested under a recommended user, holding a type code, an id, text and a MediaBean
 * list; Jackson fills it and skips unknown keys.
 */
package com.talnolin.pet.mvp.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.subject.MediaBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendUserFeedBean {
    private int type;
    private int feedId;
    private String content;
    private List<MediaBean> media;

    /**
     * Needed by Jackson because a second constructor exists.
     */
    public RecommendUserFeedBean() {
    }

    /**
     * Creates an item in code with only type set; feedId stays 0, and content and media stay null.
     */
    public RecommendUserFeedBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }
}
