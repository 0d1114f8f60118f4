/*
 * A single call changes both the window and the toolbar, so it should run once per screen, because
 * a second call adds the status bar height to the toolbar again.
 */
package com.quarero.app.mobje.work.mvp.ui.zxing;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.FloatRange;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the scan screen's content run under the status bar: the bar gets a black tint of the given
 * alpha and the toolbar is moved down by the bar's height.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarForToolbar(Activity activity, Toolbar toolbar, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The status bar colour is drawn only with this flag set and the translucent flag cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // alpha is scaled to 0..255 and truncated: 0.3 gives 76.
        window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (toolbar != null) {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            // Only a fixed pixel height grows. MATCH_PARENT and WRAP_CONTENT are negative and keep
            // their meaning, and the top padding below pushes the content down in every case.
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                toolbar.setLayoutParams(params);
            }
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is missing, and the toolbar then gets
        // no shift.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
