/*
 * Shows short toasts with the application context from App, so callers need no Activity. The
 * resource overload resolves the string first.
 */
package com.talnolin.pet.util;

import android.widget.Toast;

import com.talnolin.pet.App;

/**
 * 吐司工具
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(App.getContext().getString(resId));
    }
}
