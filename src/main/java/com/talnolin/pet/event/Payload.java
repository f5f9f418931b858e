/*
 * Mutable message with an int code, one data object and an argument array. Each constructor fills
 * only some of these and leaves the rest at 0 or null.
 */
package com.talnolin.pet.event;

public class Payload {
    public int code;
    public Object data;
    public Object[] args;

    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters.
     */
    public Payload setCode(int code) {
        this.code = code;
        return this;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Payload(int code) {
        this.code = code;
    }

    public Payload(Object data) {
        this.data = data;
    }

    public Payload(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    /**
     * With exactly one trailing non-array value, Java picks Payload(int, Object) instead, so that
     * value lands in data. With two or more values, as in new Payload(3, a, b), they fill args.
     */
    public Payload(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public Payload(Object... args) {
        this.args = args;
    }
}
