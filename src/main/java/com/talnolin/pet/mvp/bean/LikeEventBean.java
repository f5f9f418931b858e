package com.talnolin.pet.mvp.bean;

/**
 * A like, follow or collect change: id of the subject, is = the new state, count = the new total.
 */
public class LikeEventBean {
    private int id;
    private int is;
    private int count;

    public LikeEventBean(int id, int is, int count) {
        this.id = id;
        this.is = is;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs() {
        return is;
    }

    public void setIs(int is) {
        this.is = is;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
