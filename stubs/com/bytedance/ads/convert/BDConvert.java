// Stand-in for the ByteDance conversion SDK (an ad service, not rebuilt): init tells the lifecycle
// callback onInitSuccess.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();

    private BDConvertLifecycleCallback lifecycleCallback;

    public void init(Context context, Activity activity) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onInitSuccess();
        }
    }

    /** The SDK's settings; here only the lifecycle callback, kept on the SDK itself. */
    public BDConvert getConfig() {
        return this;
    }

    public void setLifecycleCallback(BDConvertLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }
}
