/*
 * Turns second-based timestamps into display text. Both methods multiply by 1000 before handing
 * the value to Date or Calendar, which expect milliseconds.
 */
package com.talnolin.pet.util;

import com.talnolin.pet.App;
import com.talnolin.pet.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间文字; 接口的 ct 与 IM 消息时间都是秒级时间戳
 */
public class DateUtil {

    /**
     * 日期, 如 2026-12-17
     */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 相对时间: 刚刚 / N分钟前 / N小时前, 一天以前显示日期(今年的省略年份)
     */
    public static String formatTime(long seconds) {
        long diff = System.currentTimeMillis() / 1000 - seconds;
        // A timestamp in the future gives a negative diff and is also shown as just now.
        if (diff < 60) {
            return App.getContext().getString(R.string.time_just_now);
        }
        // Integer division rounds down: 3599 seconds shows 59 minutes, and 7199 seconds falls
        // through to show 1 hour.
        if (diff < 3600) {
            return App.getContext().getString(R.string.time_minutes_ago, diff / 60);
        }
        if (diff < 24 * 3600) {
            return App.getContext().getString(R.string.time_hours_ago, diff / 3600);
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000);
        // Compares against the device's current year, so dates before this calendar year keep the
        // year prefix.
        boolean thisYear = time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(time.getTime());
    }
}
