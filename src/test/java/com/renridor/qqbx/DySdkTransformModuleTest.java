/*
 * Tests DySdkTransformModule against the conversion SDK's report helper, which logs each event
 * under the tag "ConvertReportHelper" as its name followed by its values. A fresh module is loaded
 * over a new Activity before each test. answers collects what the callback receives as strings,
 * and reported() joins the logged messages, so each test checks both what JS hears and what was
 * reported.
 */
package com.renridor.qqbx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DySdkTransformModuleTest {
    private final List<String> answers = new ArrayList<>();
    /**
     * The callback takes nothing after invoke, so a module that answered twice through invoke
     * would show only its first answer.
     */
    private final UniJSCallback callback = UniHostExample.callback(data -> answers.add(data.toString()));
    private DySdkTransformModule module;

    @Before
    public void load() throws Exception {
        module = (DySdkTransformModule) UniHostExample.load("DySdkTransformModule",
                Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static String reported() {
        StringBuilder events = new StringBuilder();
        // ShadowLog holds the messages logged in the current test; each one is "event [values]",
        // and they are joined here one per line.
        ShadowLog.getLogsForTag("ConvertReportHelper").forEach(log -> events.append(log.msg).append('\n'));
        return events.toString();
    }

    @Test
    public void initAnswersAndReportsTheLifecycle() {
        module.init(callback);
        assertEquals(List.of("{\"type\":\"init\",\"success\":true}"), answers);
        // The log line shows that the SDK's onInitSuccess was passed on as a "lifecycle_callback"
        // event whose params name the callback.
        assertEquals("lifecycle_callback [{\"type\":\"onInitSuccess\"}]\n", reported());
    }

    @Test
    public void initWithoutAnActivityAnswersNothing() {
        // Swapping in an instance over the Application context, which is not an Activity, makes
        // init answer nothing and report nothing.
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        module.init(callback);
        assertEquals(List.of(), answers);
        assertEquals("", reported());
    }

    @Test
    public void registerReportsItsValuesOrTheDefaults() throws Exception {
        module.onEventRegister(new JSONObject("{\"registerType\":\"phone\",\"success\":true}"), callback);
        module.onEventRegister(new JSONObject(), null);
        // Missing keys fall back to "" and false. The second call has a null callback, so it still
        // reports but adds no answer, and answers holds only the first call's reply.
        assertEquals("register [phone, true]\nregister [, false]\n", reported());
        assertEquals(List.of("{\"type\":\"onEventRegister\",\"success\":true}"), answers);
    }

    @Test
    public void purchaseFillsTheDefaultsForMissingKeys() throws Exception {
        module.onEventPurchase(new JSONObject("{\"contentType\":\"vip\",\"currency\":\"CNY\"}"), callback);
        // With only contentType and currency given, the defaults show up: "" for name, id and
        // payment channel, 1 for content number and currency amount, and true for success.
        assertEquals("purchase [vip, , , 1, , CNY, true, 1]\n", reported());
        assertEquals("[{\"type\":\"onEventPurchase\",\"success\":true}]", answers.toString());
    }

    @Test
    public void customEventPassesItsOptions() throws Exception {
        module.onCustomEvent("share", new JSONObject("{\"to\":\"moments\"}"), callback);
        // The options object is logged unchanged as the params, under the custom event's own name.
        assertEquals("share [{\"to\":\"moments\"}]\n", reported());
        assertEquals("[{\"type\":\"onCustomEvent\",\"success\":true}]", answers.toString());
    }
}
