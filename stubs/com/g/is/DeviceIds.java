// Stand-in for the device-id library: ANDROID_ID from Settings.Secure, and an id kept for this install.
package com.g.is;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.appbox.baseutils.AppContext;

import java.util.UUID;

public class DeviceIds {
    public static String getAndroidId() {
        return Settings.Secure.getString(AppContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        SharedPreferences prefs = AppContext.get().getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
