// Stand-in for the ByteDance conversion SDK (an ad service, not rebuilt): writes each reported
// event to the Android log with its name and every value it was given.
package com.bytedance.ads.convert.event;

import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;

public final class ConvertReportHelper {
    private static void report(String event, Object... values) {
        Log.i("ConvertReportHelper", event + " " + Arrays.toString(values));
    }

    public static void onEventV3(String eventName, JSONObject params) {
        report(eventName, params);
    }

    public static void onEventRegister(String registerType, boolean success) {
        report("register", registerType, success);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId,
            int contentNumber, String paymentChannel, String currency, boolean success, int currencyAmount) {
        report("purchase", contentType, contentName, contentId, contentNumber, paymentChannel, currency, success,
                currencyAmount);
    }
}
