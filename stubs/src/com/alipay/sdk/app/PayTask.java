/*
 * Stand-in for the Alipay SDK's PayTask (a billing service; not served), plain, not rebuilt: there
 * is no payment service here, so every payment answers unpaid (resultStatus "4000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
