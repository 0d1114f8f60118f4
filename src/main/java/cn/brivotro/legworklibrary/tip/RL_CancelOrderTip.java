/*
 * Shows a confirmation dialog for cancelling an order using the rl_tip_cancel_order layout and
 * reports the choice through BaseTip.tipCloseAndReturn: cancel returns false and confirm returns
 * true. The confirm button is guarded by NoDoubleClickUtils, so a click it judges too fast logs,
 * shows a toast and leaves the dialog open.
 */
package cn.brivotro.legworklibrary.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivotro.legworklibrary.R;
import cn.brivotro.legworklibrary.base.BaseTip;
import cn.brivotro.legworklibrary.util.NoDoubleClickUtils;
import cn.brivotro.legworklibrary.util.RL_LogUtil;

/**
 * @Description 提示框
 */

public class RL_CancelOrderTip extends BaseTip {

    private String mTotalCount;
    private String mRemainCount;
    private String doubleClickMsg = "您的操作过于频繁，请稍后再试";

    @Override
    public void configDialog(Dialog dialog) {
    }

    public RL_CancelOrderTip(Context context,
                             String totalTime,
                             String remainTime,
                             Integer style) {
        super(context, R.layout.rl_tip_cancel_order, style);
        this.mTotalCount = totalTime;
        this.mRemainCount = remainTime;
        // dialog is the inherited field filled by the BaseTip constructor, so listeners can only
        // be attached after super has run.
        dialog.findViewById(R.id.cancel_text_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipCloseAndReturn(false);
            }
        });

        TextView textView = (TextView) dialog.findViewById(R.id.messageTextView);
        String show = "您正在取消订单，确认是否继续进行取消订单的操作";
        textView.setText(show);
        dialog.findViewById(R.id.confirm_text_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RL_LogUtil.newInstance().setLog("CancelOrderTip 点击确认取消订单", 32768);
                // When this reports a rapid repeat click, the method returns before
                // tipCloseAndReturn(true), so a burst of clicks confirms the cancellation at most
                // once per allowed interval.
                if (NoDoubleClickUtils.isFastClickForNext()) {
                    RL_LogUtil.newInstance().setLog("确认取消", 32768);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                tipCloseAndReturn(true);
            }
        });
    }

}
