/*
 * Exposes to the uni-app JavaScript side a method that reports the device OAID through a callback,
 * using the DeviceID library. Each path passes one map whose "oaid" key holds the identifier or an
 * empty string. The "empty" or "error" key is set to "true" to tell the two failure cases apart.
 */
package com.renridor.qqbx;

import android.content.Context;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

public class AndroidID extends UniModule {

    @UniJSMethod(uiThread = true)
    public void getOAID(UniJSCallback callback) {
        Context context = mUniSDKInstance.getContext();
        // Unsupported devices answer at once, without starting the asynchronous lookup.
        if (!DeviceID.supportedOAID(context)) {
            Map<String, String> params = new HashMap<>();
            params.put("oaid", "");
            params.put("empty", "true");
            callback.invoke(params);
            return;
        }
        DeviceID.getOAID(context, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                Map<String, String> params = new HashMap<>();
                params.put("oaid", result);
                callback.invoke(params);
            }

            @Override
            public void onOAIDGetError(Exception ex) {
                Map<String, String> params = new HashMap<>();
                params.put("oaid", "");
                params.put("error", "true");
                callback.invoke(params);
            }
        });
    }
}
