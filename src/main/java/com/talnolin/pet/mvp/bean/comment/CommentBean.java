/*
 * Extends a comment with a reply count and a list of replies. It parcels all base fields first and
 * then its own two fields, and reads them back in the same order.
 */
package com.talnolin.pet.mvp.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentBean extends BaseComment {
    /**
     * Kept as received, not computed from the replies list.
     */
    private int repliesCount;
    private List<BaseComment> replies;

    public CommentBean() {
    }

    public int getRepliesCount() {
        return repliesCount;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }

    public List<BaseComment> getReplies() {
        return replies;
    }

    public void setReplies(List<BaseComment> replies) {
        this.replies = replies;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must come first because the Parcel constructor calls super(in) before
        // reading repliesCount and replies.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.repliesCount);
        dest.writeTypedList(this.replies);
    }

    protected CommentBean(Parcel in) {
        super(in);
        this.repliesCount = in.readInt();
        // Replies are rebuilt with BaseComment.CREATOR, so each element comes back as a
        // BaseComment; a null list written by writeTypedList reads back as null.
        this.replies = in.createTypedArrayList(BaseComment.CREATOR);
    }


    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
