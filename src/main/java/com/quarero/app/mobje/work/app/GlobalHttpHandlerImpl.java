/*
 * Hooks into every HTTP exchange. After a response it saves the session cookie from Set-Cookie.
 * Before each request except login, it rebuilds the request with device information and then sets
 * "token" and "cookie" headers from UserConfig. A cookie saved from one response is therefore sent
 * on later requests.
 */
package com.quarero.app.mobje.work.app;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jess.arms.http.GlobalHttpHandler;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.HttpHeaderUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context mContext;

    public GlobalHttpHandlerImpl(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public Response a(String httpResult, Interceptor.Chain chain, Response response) {
        chain.request();

        //从返回体header中获取cookie信息
        String cookie = response.header("Set-Cookie", "");
        if (!ObjectUtils.a(cookie)) {
            // Keeps only the name=value part before the first ';', so "SID=abc; Path=/" is stored
            // as "SID=abc".
            int end = cookie.indexOf(";");
            if (end >= 0) {
                cookie = cookie.substring(0, end);
            }
            UserConfig.setAuthSession(mContext, cookie);
        }
        return response;
    }

    @Override
    public Request a(Interceptor.Chain chain, Request request) {
        //登录请求不附加 token 和 cookie
        if (request.url().toString().endsWith("m/login")) {
            return request;
        }
        // The request is rebuilt from the chain before the token and cookie are applied, so those
        // two headers are set last and replace any earlier values with the same names.
        request = HttpHeaderUtils.buildDeviceInfoRequest(mContext, chain);
        String token = UserConfig.getAuthToken(mContext);
        String cookie = UserConfig.getAuthSession(mContext);

        Request tokenRequest = request.newBuilder()
                .header("token", token)
                .header("cookie", cookie)
                .build();
        return tokenRequest;
    }

    private void forceLogout() {
        LiveEventBus.get("LIVE_EVENT_KEY_OTHER_DEVICE_451").post("code_451");
        UserInfoManager.getInstance(mContext).clear();
    }

    private String emptyCookie(Context mContext) {
        return "";
    }

}
