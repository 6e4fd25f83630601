// Stand-in for the device's OAID service (served by no registry): reads the OAID from the device's
// settings, Settings.Global "oaid".
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public final class DeviceID {
    public static boolean supportedOAID(Context context) {
        return Settings.Global.getString(context.getContentResolver(), "oaid") != null;
    }

    public static void getOAID(Context context, IGetter getter) {
        String oaid = Settings.Global.getString(context.getContentResolver(), "oaid");
        if (oaid == null || oaid.isEmpty()) {
            getter.onOAIDGetError(new IllegalStateException("the device has no OAID"));
        } else {
            getter.onOAIDGetComplete(oaid);
        }
    }
}
