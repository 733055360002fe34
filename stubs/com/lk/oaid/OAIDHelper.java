package com.lk.oaid;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the device advertising-id service (none here): it reports the device's
 * Settings.Secure.ANDROID_ID, or an error where the device has none.
 */
public class OAIDHelper {
    public void getOaid(Context context, IGetter getter) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            getter.onOAIDGetError(ErrorCode.NO_DEVICE_ID, new IllegalStateException("device has no id"));
        } else {
            getter.onOAIDGetComplete(id);
        }
    }
}
