/*
 * Describes the user a comment is addressed to: id, nickname, avatar and an isAuthor flag. It is
 * read from JSON with unknown keys ignored, and is Parcelable so it can travel nested inside
 * BaseComment, which writes it with writeParcelable. Its own parcel order puts nickname before
 * avatar, independent of the order BaseComment uses for its matching fields.
 */
package com.talnolin.pet.mvp.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Receiver implements Parcelable {
    private int userId;
    private String nickname;
    private String avatar;
    /**
     * An int flag stored as received, not a boolean.
     */
    private int isAuthor;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes userId, nickname, avatar, isAuthor, in the same order the Parcel constructor reads them.
        dest.writeInt(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeInt(this.isAuthor);
    }

    /**
     * Used by Jackson, which then fills fields through the setters.
     */
    public Receiver() {
    }

    /**
     * Must read in the order writeToParcel writes.
     */
    protected Receiver(Parcel in) {

        this.userId = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.isAuthor = in.readInt();
    }

    /**
     * Found by the framework when BaseComment calls readParcelable, which rebuilds the receiver
     * through createFromParcel.
     */
    public static final Parcelable.Creator<Receiver> CREATOR = new Parcelable.Creator<Receiver>() {
        @Override
        public Receiver createFromParcel(Parcel source) {
            return new Receiver(source);
        }

        @Override
        public Receiver[] newArray(int size) {
            return new Receiver[size];
        }
    };
}
