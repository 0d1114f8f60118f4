/*
 * Receives WeChat payment results and rebroadcasts them on LiveEventBus. b builds the IWXAPI from
 * AppConstants.currentWxAppId and hands it the launching intent. onNewIntent does the same with
 * each new intent. The SDK then calls onResp. For a payment response, the static payType chooses
 * the order or the deposit channel. errCode 0 posts a success code and any other value posts a
 * fail code, and then the activity finishes.
 */
package com.quarero.fawffs.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quarero.app.mobje.work.app.constants.AppConstants;

/**
 * <p>
 * 微信支付回调
 */

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Assigned in b and reused by onNewIntent for later intents.
     */
    private IWXAPI wxApi;// 微信api
    /**
     * Shared by every instance. If it matches neither WXPAYORDER nor WXPAYDEPOSIT, onResp posts
     * nothing but still finishes.
     */
    public static String payType;// 微信支付类型标识：订单/押金

    @Override
    public int a(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        // 创建微信api
        if (TextUtils.isEmpty(AppConstants.currentWxAppId)) {
            // The fallback is written into the shared AppConstants field, so later readers of
            // currentWxAppId see it too.
            AppConstants.currentWxAppId = "YOUR_WX_APP_ID";
        }

        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.currentWxAppId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the one being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void a(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onReq(BaseReq baseReq) {
        // 微信请求APP结果的回调接口
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 收到微信支付结果的回调接口
            if (baseResp.errCode == 0) {// 支付成功
                if (ObjectUtils.equals("WXPAYORDER", payType))
                    LiveEventBus.get("LIVE_EVENT_KEY_PAY_WX_TYPE_ORDER").post("code_wx_pay_success");
                else if (ObjectUtils.equals("WXPAYDEPOSIT", payType))
                    LiveEventBus.get("LIVE_EVENT_KEY_PAY_WX_TYPE_DEPOSIT").post("code_wx_pay_success");
            } else {// 支付失败
                if (ObjectUtils.equals("WXPAYORDER", payType))
                    LiveEventBus.get("LIVE_EVENT_KEY_PAY_WX_TYPE_ORDER").post("code_wx_pay_fail");
                else if (ObjectUtils.equals("WXPAYDEPOSIT", payType))
                    LiveEventBus.get("LIVE_EVENT_KEY_PAY_WX_TYPE_DEPOSIT").post("code_wx_pay_fail");
            }

            // Runs for both success and failure once the event has been posted.
            finish();
        }
    }
}
