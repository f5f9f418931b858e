/*
 * Disables an SMS-code button and shows a per-second countdown on it from 60S to 0S. It then
 * restores the button's enabled state, text and colours.
 */
package com.talnolin.pet.util;

import android.widget.TextView;

import com.talnolin.pet.App;
import com.talnolin.pet.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SmsCountdownUtil {
    /**
     * take(61) lets interval emit ticks 0 through 60; the label is 61 - tick - 1, so tick 0 shows
     * "60S" and tick 60 shows "0S".
     */
    private static final int COUNTDOWN_SECONDS = 60 + 1;

    /**
     * Disposing the returned Disposable stops the ticks before onComplete, leaving the button
     * disabled with its countdown styling.
     */
    public static Disposable startCountdown(TextView textview) {
        textview.setEnabled(false);
        textview.setBackgroundResource(R.drawable.shape_sms_btn_bg1);
        textview.setTextColor(App.getInstance().getResources().getColor(R.color._FE5147));
        // An initial delay of 0 shows the first label at once. Updates are observed on the main
        // thread because they touch the TextView.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onComplete() {
                        textview.setEnabled(true);
                        textview.setText(App.getInstance().getString(R.string.login_fetch_sms));
                        textview.setBackgroundResource(R.drawable.shape_sms_btn_bg);
                        textview.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        updateCountdown((Long) o);
                    }

                    public void updateCountdown(Long aLong) {
                        textview.setText(COUNTDOWN_SECONDS - aLong - 1 + "S");
                    }

                });
    }
}
