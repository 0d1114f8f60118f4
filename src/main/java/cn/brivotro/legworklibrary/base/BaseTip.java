package cn.brivotro.legworklibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Base of the library's tips: a title-less dialog showing the given layout. Subclasses look their
 * views up on {@link #dialog} and may size the window in {@link #configDialog(Dialog)}.
 */
public abstract class BaseTip {
    protected Context context;
    protected Dialog dialog;

    /**
     * @param style the caller's code for the kind of tip; every kind uses the same dialog here
     */
    public BaseTip(Context context, int layoutId, Integer style) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs inside the base constructor, before the subclass's own fields are set, so
        // configDialog must not rely on them.
        configDialog(dialog);
    }

    public abstract void configDialog(Dialog dialog);

    public Dialog getDialog() {
        return dialog;
    }

    public void tipShow() {
        dialog.show();
    }

    public void tipClose() {
        dialog.dismiss();
    }

    /**
     * Closes the tip with the user's answer; no one in this library registers for the answer, so
     * only the close takes effect.
     */
    public void tipCloseAndReturn(Object result) {
        tipClose();
    }
}
