/*
 * Holds a user's id, nickname and avatar as a bean that Jackson can fill while ignoring unknown
 * JSON fields. The same bean can be passed between Android components as a Parcel.
 */
package com.talnolin.pet.user.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseUser extends BaseBean implements Parcelable {
    private int userId;
    private String nickname;
    private String avatar;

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
    /* Parcelable below...  */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order (id, nickname, avatar); changing
        // only one side scrambles the values.
        dest.writeInt(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
    }

    public BaseUser() {
    }

    protected BaseUser(Parcel in) {
        this.userId = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Always rebuilds a plain BaseUser through the protected Parcel constructor, giving fresh
     * arrays of the requested size for newArray.
     */
    public static final Creator<BaseUser> CREATOR = new Creator<BaseUser>() {
        @Override
        public BaseUser createFromParcel(Parcel source) {
            return new BaseUser(source);
        }

        @Override
        public BaseUser[] newArray(int size) {
            return new BaseUser[size];
        }
    };
}
