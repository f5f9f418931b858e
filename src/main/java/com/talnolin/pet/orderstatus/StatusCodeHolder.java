/*
 * Mutable wrapper for one int status code set at construction.
 */
package com.talnolin.pet.orderstatus;

public class StatusCodeHolder {
    public int code;

    public StatusCodeHolder(int code) {
        this.code = code;
    }
}
