/* Stand-in for PictureSelector's PictureConfig (the library is not served): the selection modes and the default request code. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** The request code the picker's result comes back under. */
    public static final int CHOOSE_REQUEST = 188;
}
