/*
 * One media item that Jackson fills from JSON and that Android can pass between components as a
 * Parcelable. getItemType turns the type string into a view type for a multi-type adapter. The
 * Parcel constructor reads fields back in the exact order that writeToParcel writes them. Width
 * and height stay 0 when absent from the JSON.
 */
package com.talnolin.pet.mvp.bean.subject;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaBean implements MultiItemEntity, Parcelable {
    private String url;
    private String poster;
    private String content;
    private String type;
    private int width;
    private int height;

    /**
     * Jackson needs this no-argument constructor to create the object before calling the setters,
     * because a Parcel constructor is also declared.
     */
    public MediaBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * View type of MediaAdapter: 0 text ("txt"), 1 image ("img"), 2 video ("video").
     */
    @Override
    public int getItemType() {
        // Calling equals on the constant keeps a null type safe, since null falls through to 0.
        // Matching is case-sensitive, so "IMG" also yields 0.
        if ("video".equals(type)) {
            return 2;
        }
        if ("img".equals(type)) {
            return 1;
        }
        return 0;
    }

    /**
     * Read order must match writeToParcel field for field: four strings, then width and height as
     * ints. Any mismatch shifts every later value.
     */
    protected MediaBean(Parcel in) {
        this.url = in.readString();
        this.poster = in.readString();
        this.content = in.readString();
        this.type = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.poster);
        dest.writeString(this.content);
        dest.writeString(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Android uses CREATOR to rebuild MediaBean instances and arrays from a Parcel.
     */
    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel source) {
            return new MediaBean(source);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
