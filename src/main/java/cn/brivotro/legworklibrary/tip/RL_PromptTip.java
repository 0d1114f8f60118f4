/*
 * Shows a message with a confirm and a cancel button in the rl_tip_prompt layout. Either button
 * first notifies the optional ProptTipListener, passing this tip, and then closes the tip, so the
 * listener runs while the dialog is still open. The listener is read at click time, so it may be
 * set with setProptTipListener at any point after construction; with none set, a click only closes
 * the tip.
 */
package cn.brivotro.legworklibrary.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.brivotro.legworklibrary.R;
import cn.brivotro.legworklibrary.base.BaseTip;

/**
 * @Description 提示框
 */

public class RL_PromptTip extends BaseTip {

    @Override
    public void configDialog(Dialog dialog) {
    }

    public interface ProptTipListener {
        public void onCancle(BaseTip baseTip);

        public void onConfirm(BaseTip baseTip);
    }

    public RL_PromptTip(Context context, Integer style, String msg) {
        super(context, R.layout.rl_tip_prompt, style);
        TextView textView = (TextView) dialog.findViewById(R.id.toast_text);
        textView.setText(msg);

        // Kept in fields so setLeftTitle and setRightTitle can relabel them later; left means the
        // confirm button and right means the cancel button.
        confirmButton = (TextView) dialog.findViewById(R.id.confirm_text_btn);
        cancelButton = (TextView) dialog.findViewById(R.id.cancel_text_btn);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proptTipListener != null) {
                    proptTipListener.onConfirm(RL_PromptTip.this);
                }
                RL_PromptTip.this.tipClose();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proptTipListener != null) {
                    proptTipListener.onCancle(RL_PromptTip.this);
                }
                RL_PromptTip.this.tipClose();
            }
        });

    }

    public ProptTipListener getProptTipListener() {
        return proptTipListener;
    }

    public void setProptTipListener(ProptTipListener proptTipListener) {
        this.proptTipListener = proptTipListener;
    }

    private ProptTipListener proptTipListener;
    private TextView confirmButton, cancelButton;

    public void setLeftTitle(String title) {
        if (confirmButton != null) {
            confirmButton.setText(title);
        }
    }

    /**
     * Also forces the cancel button visible, so calling this shows it even if the layout starts it
     * hidden.
     */
    public void setRightTitle(String title) {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(title);
        }
    }
}
