// Replacement for Android-PickerView 3.x (com.bigkoo.pickerview, not served): the picker dialog, a bar with
// cancel, title and submit above the pickers' columns. Submit hands the chosen value to the listener
// (returnData(), which a test may also call) and closes; cancel just closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    /** The pickers' columns. */
    protected final LinearLayout content;
    private final Dialog dialog;
    /** The view passed to show(View), handed back to the listener. */
    protected View clickView;

    protected BasePickerView(Context context, String cancelText, String submitText, String title, boolean outSideCancelable) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText(submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        root.addView(bar);
        root.addView(content);
        // This is always a Dialog. The library adds its picker to the activity's content view
        // unless it is set to dialog mode.
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    /** Obfuscated name of {@link #show()}. */
    public void f() {
        show();
    }

    /** Shows the picker for that view, which the listener then gets. */
    public void show(View v) {
        clickView = v;
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the current choice to the listener (what the submit button does before closing). */
    public abstract void returnData();
}
