/*
 * Static shortcuts to the application's Resources for strings, dimensions and int arrays.
 */
package com.talnolin.pet.util;

import android.content.res.Resources;

import com.talnolin.pet.App;

public class ResourceUtil {
    /**
     * Captured once when the class loads, so App.getInstance() must already be set before first
     * use.
     */
    private static Resources RESOURCES = App.getInstance().getResources();

    public static String getString(int id) {
        return RESOURCES.getString(id);
    }

    public static float getDimension(int id) {
        return RESOURCES.getDimension(id);
    }

    public static int getDimensionPixelSize(int id) {
        return RESOURCES.getDimensionPixelSize(id);
    }

    public static int[] getIntArray(int id) {
        return RESOURCES.getIntArray(id);
    }

}
