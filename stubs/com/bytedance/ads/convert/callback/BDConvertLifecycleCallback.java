// Stand-in for the ByteDance conversion SDK (an ad service, not rebuilt): what the SDK tells its host.
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {
    void onInitSuccess();

    void onInitFailure(int code, Throwable throwable);

    void onEventSendFailure(String eventName, int requestId, String message, Throwable throwable);

    void onEventSendSuccess(String eventName, String message);

    void onOtherError(int code, Throwable throwable);
}
