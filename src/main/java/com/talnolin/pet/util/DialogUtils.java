/*
 * Builds the app's standard AlertDialog and DatePickerDialog prompts. The gender and date pickers
 * write the chosen value into the cached user's home page before they update the label and call
 * PickerCallback, so the callback can read the new value from AppState. The confirm and reply
 * dialogs only forward button presses to the given callbacks, and AlertDialog dismisses itself on
 * those buttons.
 */
package com.talnolin.pet.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.callback.ActionCallback;
import com.talnolin.pet.callback.ItemClickCallback;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;

import java.util.Calendar;
import java.util.Locale;

/**
 * 常用对话框: 确认、退出页面、回复、性别和日期选择
 */
public class DialogUtils {

    /**
     * 选择器确认后的回调, 所选值已写入缓存的用户信息
     */
    public interface PickerCallback {
        /**
         * Called from the dialog's listener on the main thread, after the selection has been
         * stored and shown.
         */
        void onConfirm();
    }

    /**
     * 确认对话框: 点击 okText 执行 okCallback, 点击 cancelText 执行 cancelCallback(可为null)
     */
    public static void showConfirmDialog(Context context, String message, String cancelText, String okText,
                                         ItemClickCallback cancelCallback, ItemClickCallback okCallback) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(cancelText, (dialog, which) -> {
                    // Either callback may be null; the button then only closes the dialog.
                    if (cancelCallback != null) {
                        cancelCallback.itemClick();
                    }
                })
                .setPositiveButton(okText, (dialog, which) -> {
                    if (okCallback != null) {
                        okCallback.itemClick();
                    }
                })
                .show();
    }

    /**
     * 确认后关闭当前页面
     */
    public static void showExitDialog(Activity activity) {
        // No cancel callback is passed, so cancelling leaves the activity open and confirming
        // calls finish.
        showConfirmDialog(activity, activity.getString(R.string.exit_page_tip), activity.getString(R.string.cancel),
                activity.getString(R.string.ok), null, activity::finish);
    }

    /**
     * 评论操作: 选"回复"执行 replyCallback, 取消执行 cancelCallback
     */
    public static void showReplyDialog(Context context, ActionCallback cancelCallback, ItemClickCallback replyCallback) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{context.getString(R.string.reply)}, (dialog, which) -> replyCallback.itemClick())
                .setNegativeButton(R.string.cancel, (dialog, which) -> cancelCallback.onAction())
                .show();
    }

    /**
     * 性别选择(1 男, 2 女): 选中后写入缓存用户、显示在 textView 上并回调
     */
    public static void showGenderPicker(Context context, TextView textView, int gender, PickerCallback callback) {
        String[] genders = {context.getString(R.string.boy), context.getString(R.string.girl)};
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(genders, gender == 1 ? 0 : 1, (dialog, which) -> {
                    dialog.dismiss();
                    UserHomePageBean user = AppState.currentUser.getHomePage();
                    // Without a cached profile the value is not stored, but the label and callback
                    // still update.
                    if (user != null) {
                        // The list index maps to the gender code: index 0 gives 1 and index 1
                        // gives 2.
                        user.setGender(which + 1);
                    }
                    textView.setText(genders[which]);
                    callback.onConfirm();
                })
                .show();
    }

    /**
     * 日期选择(年月日, 从 calendar 开始): 选中后以 yyyy-MM-dd 写入缓存用户的生日、显示在 textView 上并回调
     *
     * @param fields 显示的字段数, 系统日期选择器总是显示年月日
     */
    public static void showDatePicker(Context context, int fields, TextView textView, Calendar calendar, PickerCallback callback) {
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // DatePickerDialog reports months from 0, hence the +1; year 2020, month 2, day 5
            // becomes "2020-03-05".
            String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            UserHomePageBean user = AppState.currentUser.getHomePage();
            if (user != null) {
                user.setBirthday(date);
            }
            textView.setText(date);
            callback.onConfirm();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
