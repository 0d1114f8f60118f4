/*
 * Builds and shows a one-button message dialog on CommonDialog, with that button wired to dismiss
 * it.
 */
package com.quarero.app.mobje.work.app.utils;

import android.content.Context;
import android.graphics.Color;

import com.quarero.app.mobje.work.mvp.ui.view.dialog.CommonDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

public class DialogShowUtil {

    /**
     * 弹出一个提示层
     *
     * @param context
     * @param title   标题
     * @param text   提示文字
     */
    public static void showDialog(Context context, String title, String text, String btnText) {

        CommonDialog dialog = new CommonDialog(context);
        dialog.a(title);
        dialog.b(text);


        dialog.f(Color.parseColor("#FF000000"));

        // The text, color and listener arrays each have one element, so position 0 in each
        // describes the same single button.
        dialog.a(new String[]{btnText});
        dialog.g(1);
        dialog.a(new int[]{Color.parseColor("#2d9efc")});
        // The lambda captures dialog, so the button closes the same instance that was shown.
        dialog.a(new OnBtnClickListener[]{() -> dismissDialog(dialog)});
        dialog.show();
    }


    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }
}
