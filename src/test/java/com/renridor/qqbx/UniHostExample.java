/*
 * Plays the uni-app host for tests. load reads the app's dcloud_uniplugins.json asset, finds the
 * module registered under a name, builds it with its no-argument constructor and attaches a
 * UniSDKInstance over the given Activity. callback builds a UniJSCallback that passes values to a
 * Consumer until invoke spends it. run is a test driven by the system properties plugin, method
 * and args that calls a module's JS method and prints what it answers.
 */
package com.renridor.qqbx;

import android.app.Activity;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does the uni-app runtime's part; see README.md. */
@RunWith(RobolectricTestRunner.class)
public class UniHostExample {

    /** Creates the module registered under name in the app's assets, over the Activity. */
    static UniModule load(String name, Activity activity) throws Exception {
        String json;
        try (InputStream in = activity.getAssets().open("dcloud_uniplugins.json")) {
            // The whole asset is read as UTF-8; if the asset is missing, open throws and the
            // caller fails.
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Expects a nativePlugins array whose entries each hold a plugins array of objects with
        // name and class. The first name that matches wins, so a later duplicate is never used.
        JSONArray packages = new JSONObject(json).getJSONArray("nativePlugins");
        for (int i = 0; i < packages.length(); i++) {
            JSONArray plugins = packages.getJSONObject(i).getJSONArray("plugins");
            for (int j = 0; j < plugins.length(); j++) {
                JSONObject plugin = plugins.getJSONObject(j);
                if (plugin.getString("name").equals(name)) {
                    // class must name a UniModule subclass with a public no-argument constructor,
                    // or reflection throws or the cast fails.
                    UniModule module = (UniModule) Class.forName(plugin.getString("class"))
                            .getConstructor().newInstance();
                    // Modules reach their Activity through mUniSDKInstance, so it is set before
                    // the module is handed out.
                    module.mUniSDKInstance = new UniSDKInstance(activity);
                    return module;
                }
            }
        }
        throw new IllegalArgumentException("no module registered as " + name);
    }

    /** A JS callback as the runtime hands it in: it takes nothing more once invoke has been called. */
    static UniJSCallback callback(Consumer<Object> js) {
        return new UniJSCallback() {
            private boolean spent;

            @Override
            public void invoke(Object data) {
                invokeAndKeepAlive(data);
                // spent is set only after forwarding, so the invoke value itself is delivered and
                // later values are dropped: invokeAndKeepAlive("a"), invoke("b"), invoke("c")
                // delivers only a and b.
                spent = true;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                if (!spent) {
                    js.accept(data);
                }
            }
        };
    }

    @Test
    public void run() throws Exception {
        // Without the plugin property the name is null, nothing matches and load throws "no module
        // registered as null".
        UniModule module = load(System.getProperty("plugin"), Robolectric.buildActivity(Activity.class).setup().get());
        JSONArray args = new JSONArray(System.getProperty("args", "[]"));
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(System.getProperty("method")) && method.isAnnotationPresent(UniJSMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Parameter i takes args entry i unless its type is UniJSCallback, which gets
                    // a printing callback instead, so the positions in args line up with all
                    // parameters, callbacks included. Too few entries make args.get throw.
                    values[i] = types[i] == UniJSCallback.class ? callback(System.out::println) : args.get(i);
                }
                // Every public annotated method with that name is invoked, so each overload runs.
                method.invoke(module, values);
            }
        }
    }
}
