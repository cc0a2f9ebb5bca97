// Stand-in for the Alipay SDK (billing service, not rebuilt): the payment stays unpaid
// (resultStatus 6001, cancelled) unless a test sets the result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Only tests call this: the resultStatus the next payment answers with ("9000" paid). */
    public static void setNextResult(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus);
        nextResultStatus = "6001";
        return result;
    }
}
