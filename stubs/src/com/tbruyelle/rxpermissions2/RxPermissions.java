/*
 * Replacement for RxPermissions (library not served): requestEach emits one Permission per name,
 * in the order given, granted when the Activity holds it (ContextCompat.checkSelfPermission), then
 * completes. No system dialog is shown: the grant state is read as it stands.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> results = new ArrayList<>();
            for (String name : permissions) {
                boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
                results.add(new Permission(name, granted));
            }
            return Observable.fromIterable(results);
        });
    }
}
