/*
 * Topic record that Jackson fills from JSON, that Android can parcel between components, and that
 * doubles as a multi-type adapter item. The view type is derived from title alone, so whether an
 * instance renders as a header or a row depends only on that field. The Parcel constructor reads
 * fields in the order writeToParcel writes them. Because title is among those fields, a parceled
 * topic keeps its view type.
 */
package com.talnolin.pet.mvp.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicBean extends BaseBean implements MultiItemEntity, Parcelable {
    private int topicId;
    private String topic;
    private String title;
    private String desc;
    private String img;
    private String bgimg;
    private int follow;
    private int followCount;
    private int feedCount;

    /**
     * No-argument constructor kept for Jackson alongside the Parcel constructor.
     */
    public TopicBean() {
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 1: section header (has a title), 2: topic row (TopicAdapter)
     */
    @Override
    public int getItemType() {
        // TextUtils.isEmpty treats null and zero-length alike, so a topic parsed without a title
        // key gives 2, while a title of "Hot" gives 1. Calling setTitle later changes what this
        // method returns.
        return TextUtils.isEmpty(title) ? 2 : 1;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    /**
     * Order is one int, five strings, then three ints. It must mirror writeToParcel exactly, or
     * later fields read shifted values.
     */
    protected TopicBean(Parcel in) {
        this.topicId = in.readInt();
        this.topic = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.img = in.readString();
        this.bgimg = in.readString();
        this.follow = in.readInt();
        this.followCount = in.readInt();
        this.feedCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.topicId);
        dest.writeString(this.topic);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.img);
        dest.writeString(this.bgimg);
        dest.writeInt(this.follow);
        dest.writeInt(this.followCount);
        dest.writeInt(this.feedCount);
    }

    /**
     * Android uses CREATOR to recreate topics and topic arrays from a Parcel.
     */
    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
