/*
 * Setters only store values, and the views are built when show() runs, so every setter must be
 * called before show() to take effect. Each call to show() rebuilds the whole layout from the
 * current values. A button with a listener leaves closing to that listener; a button without one
 * dismisses the dialog.
 */
package com.quarero.app.mobje.work.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

/**
 * A prompt with a title, a text and a row of buttons, each calling its own listener.
 */
public class CommonDialog extends Dialog {

    private String title;
    private String content;
    private int contentColor = Color.BLACK;
    /**
     * The three arrays must not be null, because show() reads their lengths; the empty defaults
     * let show() run before any setter.
     */
    private String[] btnTexts = new String[0];
    /**
     * Upper limit on the buttons; it is 0 by default, so g must be called before any button
     * appears.
     */
    private int btnNum;
    private int[] btnColors = new int[0];
    private OnBtnClickListener[] listeners = new OnBtnClickListener[0];

    public CommonDialog(Context context) {
        super(context);
    }

    /** Title. */
    public void a(String title) {
        this.title = title;
    }

    /** Text under the title. */
    public void b(String content) {
        this.content = content;
    }

    /** Colour of the text. */
    public void f(int color) {
        this.contentColor = color;
    }

    /** Number of buttons shown. */
    public void g(int btnNum) {
        this.btnNum = btnNum;
    }

    /** Button texts, in order. */
    public void a(String[] texts) {
        this.btnTexts = texts;
    }

    /** Button text colours, in order. */
    public void a(int[] colors) {
        this.btnColors = colors;
    }

    /** Button listeners, in order. */
    public void a(OnBtnClickListener[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public void show() {
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        root.addView(titleView);
        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        contentView.setTextColor(contentColor);
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        // The number of buttons is the smaller of btnNum and the text count: btnNum 3 with two
        // texts gives two buttons.
        for (int i = 0; i < btnNum && i < btnTexts.length; i++) {
            TextView button = new TextView(getContext());
            button.setText(btnTexts[i]);
            button.setPadding(pad, pad / 2, 0, 0);
            // Shorter colour and listener arrays are allowed: a button with no colour keeps
            // TextView's default, and one with no listener falls back to dismiss.
            if (i < btnColors.length) {
                button.setTextColor(btnColors[i]);
            }
            // Copied into a final local so each lambda keeps the listener for its own index.
            final OnBtnClickListener listener = i < listeners.length ? listeners[i] : null;
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(button);
        }
        root.addView(buttons);
        setContentView(root);
        super.show();
    }
}
