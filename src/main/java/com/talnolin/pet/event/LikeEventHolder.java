/*
 * Pairs an int like count with a LikeEventBean. The only constructor sets both, and both can be
 * replaced through setters afterwards, so one holder can be updated in place.
 */
package com.talnolin.pet.event;

import com.talnolin.pet.mvp.bean.LikeEventBean;

public class LikeEventHolder {
    private int likeCount;
    private LikeEventBean event;

    public LikeEventHolder(int likeCount, LikeEventBean event) {
        this.likeCount = likeCount;
        this.event = event;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public LikeEventBean getEvent() {
        return event;
    }

    public void setEvent(LikeEventBean event) {
        this.event = event;
    }
}
