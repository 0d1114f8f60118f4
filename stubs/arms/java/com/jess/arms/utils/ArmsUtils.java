// Replacement for MVPArms (me.jessyan:arms, not served): the static helpers the app calls, under the
// names it calls them (obfuscated ones call the real ones).
package com.jess.arms.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    /** The AppComponent of the application, which must be (or extend) BaseApplication. */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        // Casts to BaseApplication, where MVPArms accepts any application that implements its App
        // interface.
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }

    /** obtainAppComponentFromContext */
    public static AppComponent d(Context context) {
        return obtainAppComponentFromContext(context);
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    /** startActivity */
    public static void a(Intent intent) {
        startActivity(intent);
    }

    /** makeText: shows the text in a short Toast. */
    public static void d(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
