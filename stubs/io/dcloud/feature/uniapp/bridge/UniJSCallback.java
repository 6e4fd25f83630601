// Stand-in for the uni-app runtime (served by no registry): hands a value back to JS; every call is delivered.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
