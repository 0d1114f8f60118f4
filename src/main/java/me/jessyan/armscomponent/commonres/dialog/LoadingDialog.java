/*
 * Wraps a themed Dialog that holds a caller-supplied layout, and reports closes to one optional
 * listener along with whether the user cancelled. showWithTimeout installs the cancel and dismiss
 * listeners and starts a 30-second timer that closes the dialog if it is still open. show opens
 * the dialog without starting the timer or installing listeners. dismiss stops the timer and
 * notifies the callback itself only when showWithTimeout has never installed the dismiss listener,
 * so a close is not reported twice.
 */
package me.jessyan.armscomponent.commonres.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.jessyan.armscomponent.commonres.R;

public class LoadingDialog{

    /**
     * Set by the cancel listener and reset on each show, so the close report can tell a back-key
     * or outside-touch cancel apart from a programmatic or timed close.
     */
    private boolean cancelled = false;
    private boolean dismissListenerInstalled = false;
    private Dialog dialog;
    private static final int TIMEOUT_MS = 30 * 1000;
    /**
     * Runs 30000 ms in total with a 1000 ms interval; the ticks do nothing, and only onFinish
     * acts.
     */
    CountDownTimer timer = new CountDownTimer(TIMEOUT_MS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            try {
                if (dialog != null && dialog.isShowing()) {
                    // The dialog was built with a theme, so getContext returns a wrapper;
                    // getBaseContext unwraps it to the context passed to the constructor, and a
                    // failed cast lands in the catch.
                    Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                    if (context instanceof Activity) {// 非activity直接dialog.dismiss
                        // isDestroyed exists only from API 17, so below that level an
                        // activity-backed dialog stays open when the timer ends.
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    LoadingOnDismissListener dismissListener;

    /**
     * 显示dialog countdown TIMEOUT_MS
     */
    public void showWithTimeout(boolean backCancelable) {
        if (dialog == null) return;
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        cancelled = false;
        configureDialog(backCancelable);
        dialog.show();
        timer.start();
    }

    public LoadingDialog(Context context, @LayoutRes int view) {
        dialog = new Dialog(context, R.style.public_loading_dialog);
        ViewGroup vg = (ViewGroup) LayoutInflater.from(context).inflate(view, null, false) ;
        dialog.addContentView(vg,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void configureDialog(boolean backCancelable) {
        // With false, only outside touches are disabled; the back key still cancels unless
        // setCancelable(false) was called.
        if (!backCancelable && dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }else if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelled = true;
            }
        });
        dismissListenerInstalled = true;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(dismissListener!=null){
                    dismissListener.onDismiss2(dialogInterface, cancelled);
                }
            }
        });
    }

    public void  setCancelable(boolean cancelable){
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
    }

    /**
     * 显示dialog
     */
    public void show() {
        cancelled = false;
        // Cancelling the timer first keeps a timeout started by an earlier showWithTimeout from
        // closing this plain show.
        timer.cancel();
        if(dialog == null) return;
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        dialog.show();

    }

    public  void setOnDismissListener(LoadingOnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void dismiss(){
        timer.cancel();
        if(dialog == null || !dialog.isShowing()) return;
        dialog.dismiss();
        if(dismissListener!=null && !dismissListenerInstalled){
            dismissListener.onDismiss2(dialog, cancelled);
        }
    }

    public interface LoadingOnDismissListener {
        void onDismiss2(DialogInterface dialog,boolean cancelled);
    }

}
