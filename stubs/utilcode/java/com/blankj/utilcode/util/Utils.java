// Replacement for utilcode (com.blankj.utilcode 1.x; not served without AndroidX): the application
// Context for the other utils. The code never calls Utils.init, so the Application is read from
// android.app.ActivityThread.currentApplication() (also works under Robolectric).
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private Utils() {
    }

    public static Application getApp() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("no Application yet");
            }
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
