/*
 * Tests the answers of the AndroidID module's getOAID. Each case first plants an OAID in
 * Settings.Global under "oaid" and then loads the module through UniHostExample. Every value the
 * callback receives is collected, so each assertion also checks that exactly one answer comes
 * back.
 */
package com.renridor.qqbx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidIDTest {
    private List<Object> getOAID(String deviceOaid) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing null leaves the setting unset, which is a different case from an empty string:
        // unset gives the "empty" flag and empty gives the "error" flag.
        if (deviceOaid != null) {
            Settings.Global.putString(activity.getContentResolver(), "oaid", deviceOaid);
        }
        List<Object> answers = new ArrayList<>();
        ((AndroidID) UniHostExample.load("AndroidID", activity)).getOAID(UniHostExample.callback(answers::add));
        return answers;
    }

    @Test
    public void answersTheDeviceOaid() throws Exception {
        assertEquals(List.of(Map.of("oaid", "0a1b-2c3d")), getOAID("0a1b-2c3d"));
    }

    @Test
    public void answersEmptyWithoutOaidAndErrorForAnEmptyOne() throws Exception {
        // The unset case must run first, because the "" written by the next call stays in the
        // settings for the rest of this test.
        assertEquals(List.of(Map.of("oaid", "", "empty", "true")), getOAID(null));
        assertEquals(List.of(Map.of("oaid", "", "error", "true")), getOAID(""));
    }
}
