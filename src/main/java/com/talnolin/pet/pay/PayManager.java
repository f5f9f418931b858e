/*
 * Runs a payment for one order and turns its outcome into one of three PayCallback calls. pay
 * stores the callback in the shared singleton and serializes the order content to JSON with Gson.
 * It then either checks for the WeChat app or hands the JSON to the Alipay SDK on a new thread.
 * Every result goes through deliver, which posts to the main thread and maps the status code.
 * release drops the callback and any pending posts, so a result that arrives afterwards calls
 * nothing.
 */
package com.talnolin.pet.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.talnolin.pet.mvp.bean.PayContent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付：payType "2" 支付宝，"1" 微信
 */
public class PayManager {

    /**
     * Shared by every caller, and only one callback is held at a time, so a second pay replaces
     * the first caller's callback.
     */
    private static PayManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PayCallback callback;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void pay(final Activity activity, PayContent content, String payType, PayCallback payCallback) {
        callback = payCallback;
        final String orderInfo = new Gson().toJson(content);
        if ("1".equals(payType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            // 未安装微信时无法支付
            if (!api.isWXAppInstalled()) {
                // deliver maps "4000" to onPayFailed, as it does every code other than "9000" and
                // "6001".
                deliver("4000");
            }
            return;
        }
        // 支付宝要求在子线程中调起支付
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks this worker thread until the payment flow ends, and only then is
                // the resultStatus entry of its map passed on.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                deliver(result.get("resultStatus"));
            }
        }).start();
    }

    private void deliver(final String resultStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is null after release, so a result that lands after the screen has
                // gone is dropped.
                if (callback == null) {
                    return;
                }
                if ("9000".equals(resultStatus)) {
                    callback.onPaySuccess();
                } else if ("6001".equals(resultStatus)) {
                    callback.onCancel();
                } else {
                    callback.onPayFailed();
                }
            }
        });
    }

    public void release() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
