/*
 * Replacement for RxTool's RxDeviceTool (library not served): screen width, version name, device
 * ids and the phone dialer, read from Android's own services.
 */
package com.vondear.rxtool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;

public class RxDeviceTool {

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The IMEI, or "" when the phone-state permission is missing or there is no telephony. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIdIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("HardwareIds")
    public static String getUniqueSerialNumber() {
        return Build.SERIAL;
    }

    /** The Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff", or "" when the device has none. */
    public static String getMacAddress() throws SocketException {
        NetworkInterface wlan = NetworkInterface.getByName("wlan0");
        byte[] address = wlan == null ? null : wlan.getHardwareAddress();
        if (address == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : address) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
