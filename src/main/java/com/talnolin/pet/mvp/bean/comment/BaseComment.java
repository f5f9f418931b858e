/*
 * Holds one comment as read from JSON: its author's id, avatar and nickname, the text, `ct`, an
 * isAuthor flag, a kennel id and an optional Receiver. It is Parcelable, writing its fields in a
 * fixed order that the Parcel constructor reads back in the same order; CommentBean builds on this
 * layout by appending its own fields after the receiver. Jackson fills it through the no-argument
 * constructor and setters.
 */
package com.talnolin.pet.mvp.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

/**
 * JSON keys with no matching property are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseComment extends BaseBean implements Parcelable {
    private int id;
    private int userId;
    private String avatar;
    private String nickname;
    private String content;
    private long ct;
    private int isAuthor;
    private int kennelId;
    /**
     * May be null; writeParcelable and readParcelable carry a null through the parcel.
     */
    private Receiver receiver;

    public int getKennelId() {
        return kennelId;
    }

    public void setKennelId(int kennelId) {
        this.kennelId = kennelId;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public long getCt() {
        return ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        // kennelId goes third, not in field declaration order; the constructor reads it third too,
        // so both must change together.
        dest.writeInt(this.kennelId);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.content);
        dest.writeLong(this.ct);
        dest.writeInt(this.isAuthor);
        // Written last, so any subclass data follows the receiver in the parcel.
        dest.writeParcelable(this.receiver, flags);
    }

    /**
     * Used by Jackson, which then fills fields through the setters.
     */
    public BaseComment() {
    }

    /**
     * Protected so CommentBean can chain to it and read the base fields before its own.
     */
    protected BaseComment(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.kennelId = in.readInt();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.content = in.readString();
        this.ct = in.readLong();
        this.isAuthor = in.readInt();
        // Uses Receiver's class loader so the nested Receiver class can be found when
        // unparcelling.
        this.receiver = in.readParcelable(Receiver.class.getClassLoader());
    }

    public static final Creator<BaseComment> CREATOR = new Creator<BaseComment>() {
        @Override
        public BaseComment createFromParcel(Parcel source) {
            return new BaseComment(source);
        }

        @Override
        public BaseComment[] newArray(int size) {
            return new BaseComment[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
