/*
 * Shows a message in the rl_tip_control_car dialog; one constructor also shows or hides the
 * element with id gif, and the other leaves it as the layout defines it.
 */
package cn.brivotro.legworklibrary.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivotro.legworklibrary.R;
import cn.brivotro.legworklibrary.base.BaseTip;

/**
 * @Description 提示框
 */

public class RL_ProgressTip extends BaseTip {

    @Override
    public void configDialog(Dialog dialog) {
    }

    /**
     * Only forwards to BaseTip.tipClose, so closing behaves exactly as in the base class.
     */
    @Override
    public void tipClose() {
        super.tipClose();
    }

    public RL_ProgressTip(Context context, String msg, boolean isVisibleMdt) {
        super(context, R.layout.rl_tip_control_car, 111);
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(msg);
        RelativeLayout mdt = (RelativeLayout) dialog.findViewById(R.id.gif);
        if (isVisibleMdt) {
            mdt.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, still reserves the element's space in the layout.
            mdt.setVisibility(View.INVISIBLE);
        }

    }

    public RL_ProgressTip(Context context, String msg) {
        super(context, R.layout.rl_tip_control_car, 111);
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(msg);
    }

}
