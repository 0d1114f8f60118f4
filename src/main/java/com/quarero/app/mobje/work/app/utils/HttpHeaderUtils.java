/*
 * Helpers for OkHttp interceptors that copy the chain's current request and add headers: one adds
 * only cityCode, the other adds cityCode plus a device header holding a JSON object with OS, OS
 * version, app version, device model and SDK version. Both choose cityCode the same way, from
 * UserConfig.b() with UserConfig.m(context) used when that is empty. header() replaces any value
 * already set under the same name.
 */
package com.quarero.app.mobje.work.app.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.brivotro.legworklibrary.RL_SubApp;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.mvp.model.entity.DeviceVo;

import okhttp3.Interceptor;
import okhttp3.Request;

public class HttpHeaderUtils {

    /**
     * 位置城市资源码
     */
    public static final String LOCATION_RESOURCES_PATH = "/rcs/m/locationResources";


    public static Request buildCityCodeRequest(Context mContext, Interceptor.Chain chain, String url, boolean isNewService) {


        // Requests are immutable; newBuilder copies the original so only the added header differs.
        Request original = chain.request();

        String cityCode = UserConfig.b();
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = UserConfig.m(mContext);
        }

        // 赋值给头部
        Request request = original.newBuilder()
                .header("cityCode", cityCode)
                .build();


        return request;

    }

    public static Request buildDeviceInfoRequest(Context appContext, Interceptor.Chain chain) {


        Request original = chain.request();
        String cityCode = UserConfig.b();
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = UserConfig.m(appContext);
        }
        DeviceVo deviceVo = new DeviceVo();

        deviceVo.setOs("android");
        deviceVo.setOs_version(DeviceUtils.h() + " " + Build.VERSION.RELEASE);
        deviceVo.setApp_version(AppUtils.l());
        deviceVo.setDevice_model(RomUtils.u().a() + " " + RomUtils.u().b());
        deviceVo.setRl_sdk(RL_SubApp.version());
        // The whole DeviceVo is serialized to one JSON string so it fits in a single header value.
        String device = GsonUtils.a(deviceVo);


        // 赋值给头部
        Request request = original.newBuilder()
                .header("cityCode", cityCode)
                .header("device", device)
                .build();

        return request;

    }


}
