package com.renridor.qqbx;

import android.util.Log;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Iterator;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;

import org.json.JSONObject;

/**
 * Uni-app module that posts form data and streams the response text back to JS in chunks.
 */
public class StreamPlugin extends UniModule {
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Runs off the UI thread because the HTTP call below blocks until the whole body is read.
     */
    @UniJSMethod(uiThread = false)
    public void streamPost(JSONObject options, UniJSCallback callback) {
        Log.i("StreamPlugin:", options.toString());
        String url = options.optString("url");
        JSONObject jsonBody = options.optJSONObject("body");

        // 构建 multipart/form-data 请求体
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (jsonBody != null) {
            Iterator<String> keys = jsonBody.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonBody.opt(key);
                // Only string values are sent; numbers, booleans, arrays and nested objects are
                // silently dropped.
                if (value instanceof String) {
                    multipartBuilder.addFormDataPart(key, (String) value);
                }
                // 可扩展处理 JSONArray/JSONObject 等类型
            }
        }
        Response response = null;
        try {
            MultipartBody requestBody = multipartBuilder.build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            // 同步请求，请确保在线程中调用本方法，否则会阻塞主线程
            response = client.newCall(request).execute();
            // 使用 source() 进行流式读取
            BufferedSource source = response.body().source();
            while (!source.exhausted()) {
                // Reads what is already buffered, so chunk sizes follow network reads rather than
                // message boundaries; when a read cut a multibyte UTF-8 character, the rest of it is
                // read first, so that each chunk ends on a whole character.
                long end = source.getBuffer().size();
                for (long i = Math.max(0, end - 3); i < end; i++) {
                    int b = source.getBuffer().getByte(i) & 0xFF;
                    long charEnd = i + (b >= 0xF0 ? 4 : b >= 0xE0 ? 3 : b >= 0xC0 ? 2 : 1);
                    if (charEnd > end && source.request(charEnd)) {
                        end = charEnd;
                    }
                }
                String chunk = source.readUtf8(end);
                Log.i("StreamPlugin:", "chunk:" + chunk);
                // Each chunk keeps the callback alive; "__END__" or an "__ERROR__" string ends it.
                callback.invokeAndKeepAlive(chunk);
            }
            // 数据流结束后调用一次 callback 传递 "__END__"
            callback.invoke("__END__");
        } catch (Exception e) {
            Log.e("StreamPlugin:", "msg" + e.getMessage());
            // Every failure, a bad url or an empty body too, ends the stream with one error marker.
            callback.invoke("__ERROR__" + e.getMessage());
        } finally {
            // Closing in finally releases the connection whether the stream ended normally or
            // failed.
            if (response != null) {
                response.close();
            }
        }
    }
}
