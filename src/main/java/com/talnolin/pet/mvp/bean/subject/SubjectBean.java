/*
 * Paged feed response in which each DataBean is one post with its author, counters, text, media
 * and comments. Jackson builds the outer object and its list, skipping unknown keys at both
 * levels. DataBean also serves as a multi-type adapter item whose view type is held in a settable
 * field rather than computed. It is a Parcelable too, so a post can be handed across Android
 * components together with its MediaBean and BaseComment lists. Parceling depends on the Parcel
 * constructor and writeToParcel keeping the same field order.
 */
package com.talnolin.pet.mvp.bean.subject;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.comment.BaseComment;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubjectBean extends BaseBean {
    /**
     * next is stored as an opaque string; this class never parses or checks it.
     */
    private String next;
    /**
     * Null when the JSON has no list key, so callers must check before iterating.
     */
    private List<DataBean> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * Unknown keys are skipped at this level too, so extra fields in a post do not break parsing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean extends BaseBean implements MultiItemEntity, Parcelable {
        private int subjectId;
        private int subjectType;
        private int userId;
        private int kennelId;
        private int topicId;
        /**
         * follow and like are ints stored as sent and kept apart from likeCount; changing like
         * does not change likeCount here.
         */
        private int follow;
        private int like;
        private int likeCount;
        private int commentCount;
        private int shareCount;
        private String nickname;
        private String avatar;
        private String content;
        private String addr;
        /**
         * ct is a long kept as sent; no unit or format is applied in this class.
         */
        private long ct;
        private String topic;
        private String intro;
        /**
         * kennelCertify is a String kept unparsed, like country and intro.
         */
        private String kennelCertify;
        private String country;
        /**
         * price is kept as a String, so no numeric parsing or rounding happens here.
         */
        private String price;
        /**
         * itemType backs getItemType directly, so the view type comes from the JSON or from
         * setItemType and is 0 when neither sets it.
         */
        private int itemType;
        /**
         * dogSex and purpose are plain int codes; this class maps them to nothing, and a missing
         * key leaves 0.
         */
        private int dogSex;
        private int purpose;
        /**
         * media and comments may be null. Both survive parceling, because writeTypedList writes a
         * marker for a null list and createTypedArrayList reads it back as null.
         */
        private List<MediaBean> media;
        private List<BaseComment> comments;

        /**
         * No-argument constructor for Jackson, needed because a Parcel constructor is also
         * declared.
         */
        public DataBean() {
        }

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

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public long getCt() {
            return ct;
        }

        public void setCt(long ct) {
            this.ct = ct;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getKennelCertify() {
            return kennelCertify;
        }

        public void setKennelCertify(String kennelCertify) {
            this.kennelCertify = kennelCertify;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Satisfies MultiItemEntity by returning the stored field instead of deriving a value from
         * subjectType or media.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getDogSex() {
            return dogSex;
        }

        public void setDogSex(int dogSex) {
            this.dogSex = dogSex;
        }

        public int getPurpose() {
            return purpose;
        }

        public void setPurpose(int purpose) {
            this.purpose = purpose;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public void setMedia(List<MediaBean> media) {
            this.media = media;
        }

        public List<BaseComment> getComments() {
            return comments;
        }

        public void setComments(List<BaseComment> comments) {
            this.comments = comments;
        }

        /**
         * Fields are read in writeToParcel order: ten ints, four strings, the long ct, five
         * strings, three ints, then the two typed lists. A new field must go in at the same
         * position in both methods.
         */
        protected DataBean(Parcel in) {
            this.subjectId = in.readInt();
            this.subjectType = in.readInt();
            this.userId = in.readInt();
            this.kennelId = in.readInt();
            this.topicId = in.readInt();
            this.follow = in.readInt();
            this.like = in.readInt();
            this.likeCount = in.readInt();
            this.commentCount = in.readInt();
            this.shareCount = in.readInt();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.content = in.readString();
            this.addr = in.readString();
            // ct is the only long; reading it with readInt would misalign every later field.
            this.ct = in.readLong();
            this.topic = in.readString();
            this.intro = in.readString();
            this.kennelCertify = in.readString();
            this.country = in.readString();
            this.price = in.readString();
            this.itemType = in.readInt();
            this.dogSex = in.readInt();
            this.purpose = in.readInt();
            // Uses MediaBean.CREATOR and BaseComment.CREATOR, so both element types must keep
            // their own read and write order matched.
            this.media = in.createTypedArrayList(MediaBean.CREATOR);
            this.comments = in.createTypedArrayList(BaseComment.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.subjectId);
            dest.writeInt(this.subjectType);
            dest.writeInt(this.userId);
            dest.writeInt(this.kennelId);
            dest.writeInt(this.topicId);
            dest.writeInt(this.follow);
            dest.writeInt(this.like);
            dest.writeInt(this.likeCount);
            dest.writeInt(this.commentCount);
            dest.writeInt(this.shareCount);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.content);
            dest.writeString(this.addr);
            dest.writeLong(this.ct);
            dest.writeString(this.topic);
            dest.writeString(this.intro);
            dest.writeString(this.kennelCertify);
            dest.writeString(this.country);
            dest.writeString(this.price);
            dest.writeInt(this.itemType);
            dest.writeInt(this.dogSex);
            dest.writeInt(this.purpose);
            dest.writeTypedList(this.media);
            dest.writeTypedList(this.comments);
        }

        /**
         * Android calls CREATOR to rebuild a post or an array of posts from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
