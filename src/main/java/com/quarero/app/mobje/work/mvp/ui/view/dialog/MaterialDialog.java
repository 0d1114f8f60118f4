/*
 * Views are built once in the constructor, and afterwards only their texts change. setButtonTexts
 * replaces the whole button row, and each button looks up its listener by index in the listeners
 * field when clicked, so the two setters can be called in either order. setContent and
 * setButtonTexts return the dialog for chaining; setTitle cannot chain because it overrides
 * Dialog.
 */
package com.quarero.app.mobje.work.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

/**
 * A confirm dialog: title, text and a row of buttons. Button i calls listener i, or closes the
 * dialog when it has none. The texts and listeners may be changed while the dialog shows; a click
 * uses the listeners set at that moment.
 */
public class MaterialDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final LinearLayout buttonRow;
    private OnBtnClickListener[] listeners = new OnBtnClickListener[0];

    public MaterialDialog(Context context) {
        super(context);
        // Turns off Dialog's own title bar, so the title appears only in titleView. It must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half of 20dp, for example 55px and 27px at density 2.75, since the
        // buttons carry their own vertical padding.
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.mobje_work_white));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.mobje_work_text_primary));
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(ContextCompat.getColor(context, R.color.mobje_work_text_secondary));
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(contentView);
        buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.END);
        root.addView(buttonRow);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public MaterialDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    /** One button per text, in order. */
    public MaterialDialog setButtonTexts(String... texts) {
        // Clears the earlier buttons, so a repeated call replaces the row instead of appending to
        // it.
        buttonRow.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            // Only the index is captured here; the listeners array is read at click time.
            final int index = i;
            TextView button = new TextView(getContext());
            button.setText(texts[i]);
            button.setTextSize(15);
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.mobje_work_text_link));
            button.setPadding(dp(16), dp(10), dp(4), dp(10));
            button.setOnClickListener(v -> {
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttonRow.addView(button);
        }
        return this;
    }

    /** Listener i belongs to button i. */
    public void setOnButtonClickListeners(OnBtnClickListener... listeners) {
        this.listeners = listeners;
    }

    private int dp(int value) {
        // Truncates toward zero: 10dp at density 2.75 gives 27px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
