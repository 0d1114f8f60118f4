package me.jessyan.armscomponent.commonsdk.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a screen by its ARouter path.
 */
public class Utils {

    public static void navigate(Context context, String path) {
        // Nothing is returned, so the caller cannot tell whether a screen opened.
        ARouter.getInstance().build(path).navigation(context);
    }
}
