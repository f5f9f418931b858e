/*
 * A plain holder for the title, content, web URL and image URL of a share. It has no Jackson
 * annotation and is filled through its setters, so any field that is not set stays null.
 */
package com.talnolin.pet.mvp.bean;

public class ShareContent {
    private String title;
    private String content;
    private String webUrl;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
