/*
 * Mutable holder for one int count, which stays zero when the no-argument constructor is used.
 */
package com.talnolin.pet.event;

public class CountHolder {
    private int count;

    public CountHolder() {
    }

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
