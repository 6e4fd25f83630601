/*
 * Bridges uni-app JavaScript calls to the ByteDance conversion SDK. init registers a lifecycle
 * listener and starts the SDK, and the other methods report registration, purchase and custom
 * events. init is the only method that calls BDConvert.init. The listener sends SDK lifecycle
 * failures back into the SDK as "lifecycle_callback" events. Each reporting call that returns
 * normally answers the JavaScript callback with a {type, success: true} object through
 * handleCallback.
 */
package com.renridor.qqbx;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.event.ConvertReportHelper;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.json.JSONException;
import org.json.JSONObject;

public class DySdkTransformModule extends UniModule {
    /**
     * Builds the {type, success} reply for the JavaScript side. A null callback is skipped and any
     * exception while replying is swallowed, so the reply step never makes a call fail.
     */
    private void handleCallback(String type, Boolean success, UniJSCallback callback){
        if(callback != null){
            try {
                JSONObject data = new JSONObject();
                data.put("type", type);
                data.put("success", success);
                callback.invoke(data);
            } catch (Exception e){

            }
        }
    }

    // 在初始化的时候请求一次
    @UniJSMethod
    public void init(UniJSCallback uniJSCallback){

        // 初始化sdk
        Context context = mUniSDKInstance.getContext();
        // The SDK init is given an Activity, so a context that is not one leaves activity null and
        // skips initialization. In that case the JavaScript callback is never invoked.
        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity)context;
        }
        // 设置回调 用于异常捕获
        BDConvert.INSTANCE.getConfig().setLifecycleCallback(new BDConvertLifecycleCallback() {
            @Override
            public void onInitSuccess() {
                try {
                    JSONObject data = new JSONObject();
                    data.put("type", "onInitSuccess");
                    // Lifecycle events are reported through the SDK itself under the fixed name
                    // "lifecycle_callback", and the type field tells which hook fired.
                    ConvertReportHelper.onEventV3("lifecycle_callback", data);
                } catch (JSONException ex){}
            }

            @Override
            public void onInitFailure(int code, Throwable throwable) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("type", "onInitFailure");
                    // The failure code goes under "reason"; the throwable is not sent.
                    data.put("reason", code);
                    ConvertReportHelper.onEventV3("lifecycle_callback", data);
                } catch (JSONException ex){}
            }

            @Override
            public void onEventSendFailure(String eventName, int requestId, String s1, Throwable throwable) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("type", "onEventSendFailure");
                    data.put("eventName", eventName);
                    data.put("requestId", requestId);
                    ConvertReportHelper.onEventV3("lifecycle_callback", data);
                } catch (JSONException ex){}
            }

            @Override
            public void onEventSendSuccess(String eventName, String s1) {

            }

            @Override
            public void onOtherError(int code, Throwable throwable) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("type", "onOtherError");
                    // Here the numeric code is stored under "message", not "reason".
                    data.put("message", code);
                    ConvertReportHelper.onEventV3("lifecycle_callback", data);
                } catch (JSONException ex){}
            }
        });

        // 缺少activity时不初始化
        if(activity != null){
            BDConvert.INSTANCE.init(context,  activity);
            handleCallback("init", true, uniJSCallback);
        }
    }

    // 注册
    @UniJSMethod
    public void onEventRegister(JSONObject options, UniJSCallback uniJSCallback) {
        try {
            // A missing registerType becomes an empty string and success defaults to false.
            // Exceptions are rethrown unchanged, so the JavaScript callback is not invoked on
            // failure.
            ConvertReportHelper.onEventRegister(options.optString("registerType"), options.optBoolean("success", false));
            handleCallback("onEventRegister", true, uniJSCallback);
        } catch (Exception e) {
            throw e;
        }
    }

    // 表单提交
    @UniJSMethod
    public void onEventPurchase(JSONObject options, UniJSCallback uniJSCallback){
        try {
            // Missing fields fall back to empty strings, a contentNumber and currencyAmount of 1,
            // and isSuccess true.
            ConvertReportHelper.onEventPurchase(
                    options.optString("contentType"),
                    options.optString("contentName"),
                    options.optString("contentId"),
                    options.optInt("contentNumber", 1),
                    options.optString("paymentChannel"),
                    options.optString("currency"),
                    options.optBoolean("isSuccess", true),
                    options.optInt("currencyAmount", 1)
            );
            handleCallback("onEventPurchase", true, uniJSCallback);
        } catch (Exception ex){
            throw ex;
        }
    }

    // 自定义事件
    @UniJSMethod
    public void onCustomEvent(String eventName, JSONObject options, UniJSCallback uniJSCallback){
        try {
            // The options object is passed on as the event parameters as given, under the caller's
            // eventName.
            ConvertReportHelper.onEventV3(eventName, options);
            handleCallback("onCustomEvent", true, uniJSCallback);
        } catch (Exception ex){
            throw ex;
        }
    }
}
