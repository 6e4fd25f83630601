// Stand-in for the uni-app runtime (served by no registry): hands a value back to JS; invoke spends the
// callback, invokeAndKeepAlive keeps it for more.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
