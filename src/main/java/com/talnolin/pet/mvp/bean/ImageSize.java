/*
 * A mutable width and height pair that is Serializable, so it can go into a Bundle or Intent
 * extra. No value is checked, so zero or negative sizes are stored as given.
 */
package com.talnolin.pet.mvp.bean;

import java.io.Serializable;

public class ImageSize implements Serializable {
    private int width;
    private int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
