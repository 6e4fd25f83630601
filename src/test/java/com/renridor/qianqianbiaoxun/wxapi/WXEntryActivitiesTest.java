/*
 * Checks that the two WeChat return activities can be started by explicit class name from outside
 * the app and that each closes itself at once, the payment one with a cancelled result. Both tests
 * go through startByName, which asserts that the manifest entry is exported before it drives the
 * activity through its lifecycle.
 */
package com.renridor.qianqianbiaoxun.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivitiesTest {
    /** Starts the activity by name, as WeChat does, once the manifest shows it exported. */
    private static Activity startByName(Class<? extends Activity> type) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName("com.renridor.qianqianbiaoxun", type.getName());
        // If the manifest has no entry for the class, resolveActivity yields null and the test
        // fails here, before any activity is built.
        assertTrue(context.getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
        // setup() runs create, start and resume, so a finish() called in onCreate shows up
        // afterwards in isFinishing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void signInReturnFinishes() {
        assertTrue(startByName(WXEntryActivity.class).isFinishing());
    }

    @Test
    public void payReturnAnswersUnpaidAndFinishes() {
        Activity activity = startByName(WXPayEntryActivity.class);
        assertTrue(activity.isFinishing());
        // shadowOf reads the code the activity passed to setResult; the test expects cancelled
        // when no payment was made.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
