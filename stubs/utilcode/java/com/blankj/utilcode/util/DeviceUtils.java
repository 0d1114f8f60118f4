// Replacement for utilcode's DeviceUtils (not served).
package com.blankj.utilcode.util;

import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** getSDKVersionName(): Build.VERSION.RELEASE. */
    public static String h() {
        return Build.VERSION.RELEASE;
    }

    /**
     * getUniqueDeviceId(String prefix): prefix + "2" + a UUID from ANDROID_ID, or prefix + "9" + a random
     * UUID when there is none; kept in SharedPreferences so it stays the same.
     */
    public static String a(String prefix) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("utilcode", 0);
        String udid = sp.getString("KEY_UDID", null);
        if (udid != null) {
            return udid;
        }
        String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty() && !"9774d56d682e549c".equals(androidId)) {
            udid = prefix + 2 + UUID.nameUUIDFromBytes(androidId.getBytes()).toString().replace("-", "");
        } else {
            udid = prefix + 9 + UUID.randomUUID().toString().replace("-", "");
        }
        sp.edit().putString("KEY_UDID", udid).apply();
        return udid;
    }
}
