/*
 * Builds the app-wide network setup. It first recomputes the server URLs from stored preferences,
 * then gives the builder the base URL, image loader strategy, global HTTP handler, a token-refresh
 * interceptor, error listener, Gson settings and OkHttp settings. It also adds AppLifecyclesImpl
 * to the lifecycle list. The URLs and the environment number are shared through static Constants
 * fields, which AppLifecyclesImpl reads later.
 */
package com.quarero.app.mobje.work.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.GsonBuilder;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.quarero.app.mobje.work.app.constants.Constants;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.app.utils.SpWorkUtils;

import io.rx_cache2.internal.RxCache;

import java.io.IOException;
import java.net.Proxy;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.imgaEngine.Strategy.CommonGlideImageLoaderStrategy;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void a(Context context, GlobalConfigModule.Builder builder) {
        //请求日志
        builder.a(RequestInterceptor.Level.NONE);

        // This must run before Constants.BASE_URL is read on the next line, because refreshDomain
        // assigns it; otherwise the builder would get whatever value the field held before.
        refreshDomain(context);
        builder.a(Constants.BASE_URL)
                .a(new CommonGlideImageLoaderStrategy())
                .a(new GlobalHttpHandlerImpl(context))
                .a(new HttpInterceptor(new HttpInterceptor.GlobeHttpHandler() {
                    //响应头带有新 token 时保存,并用新 token 重新发起请求
                    @Override
                    public Response afterResponse(String httpResult, Interceptor.Chain chain, Response response) {
                        Request request = chain.request();
                        // A missing header yields "" rather than null.
                        String reToken = response.header("reToken", "");
                        // Unless ObjectUtils.a(reToken) holds, the new token is saved as both the
                        // token and the auth token, and the same request is sent again with it.
                        if (!ObjectUtils.a(reToken)) {
                            try {
                                UserConfig.setToken(context, reToken);
                                UserConfig.setAuthToken(context, reToken);
                                // The first response must be closed before chain.proceed is called
                                // a second time on the same chain, or OkHttp rejects the second
                                // call.
                                response.close();

                                // The replayed request sends reToken in the "token" header,
                                // replacing any value that header already had.
                                return chain.proceed(request.newBuilder()
                                        .header("token", reToken)
                                        .build()
                                );
                            } catch (IOException e) {
                                e.printStackTrace();
                                return response;
                            }

                        } else {
                            return response;
                        }

                    }

                    @Override
                    public Request beforeRequest(Interceptor.Chain chain, Request request) {
                        // No change is made before sending; the request goes out as received.
                        return request;
                    }
                }))
                .a(new ResponseErrorListenerImpl())
                .a(GlobalConfiguration::configGson)
                .a(new ClientModule.OkhttpConfiguration() {
                    @Override
                    public void a(Context context, OkHttpClient.Builder builder) {
                        // NO_PROXY makes connections go direct and ignores any system or Wi-Fi
                        // proxy setting.
                        builder.proxy(Proxy.NO_PROXY);
                        // Lets RetrofitUrlManager change the host of requests tagged with a domain
                        // name, such as "work", which AppLifecyclesImpl registers.
                        RetrofitUrlManager.getInstance().with(builder);   //将okhttpClient.Builder对象传入RetrofitUrlManager
                    }
                })
                .a(GlobalConfiguration::configRxCache);
    }

    @Override
    public void a(Context context, List<AppLifecycles> lifecycles) {
        // Without this entry the AppLifecyclesImpl hooks would not run.
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

    private static void configGson(Context context, GsonBuilder builder) {
        builder
                .serializeNulls()//支持序列 null 的参数
                .enableComplexMapKeySerialization();//支持序列化 key 为对象的 map,默认只能序列化 key 为 string
    }

    private static RxCache configRxCache(Context context, RxCache.Builder builder) {
        return null;
    }

    //刷新链接
    private void refreshDomain(Context context) {
        // Defaults come first: BASE_URL is the domain plus the fixed API path, and the environment
        // is 1. The branches below only overwrite these values.
        Constants.SERVER_DOMAIN = "https://api.work.example/";
        Constants.BASE_URL = Constants.SERVER_DOMAIN + "tsl/api/work-order-plus/";
        Constants.APP_STATE_INT = 1;

        //测试切换开关
        if (Constants.APP_STATE_FLAG) {
            // The stored test switch is read only when APP_STATE_FLAG is set; if nothing is stored
            // it counts as false.
            boolean isOnTest = (boolean) SpWorkUtils.getObject(context, "KEY_SP_ON_TEST_SWITCH", false);
            if (isOnTest) {
                Constants.SERVER_DOMAIN = "https://api.work.example/";
                Constants.BASE_URL = Constants.SERVER_DOMAIN + "tsl/api/work-order-plus/";
                Constants.APP_STATE_INT = 1;
            }
        }
        //域名切换
        String httpDomainRCS = SpWorkUtils.getString(context, "KEY_HTTP_DOMAIN_RCS", "");
        // A stored domain takes priority over both the default and the test switch.
        if (!ObjectUtils.a(httpDomainRCS)) {
            //是否是ip
            boolean httpDomainIsIp = (boolean) SpWorkUtils.getObject(context, "KEY_HTTP_DOMAIN_IS_IP", false);
            int appEnvType = (int) SpWorkUtils.getObject(context, "KEY_HTTP_DOMAIN_BRIVOTRO", -1);

            Constants.SERVER_DOMAIN = httpDomainRCS;
            if (httpDomainIsIp) {
                Constants.BASE_URL = httpDomainRCS;
            } else {
                Constants.BASE_URL = httpDomainRCS + "tsl/api/work-order-plus/";
            }

            // -1 means no environment was stored. A stored 2 while the current value is 1 changes
            // the environment to 2; a stored 1 changes nothing.
            if (appEnvType != -1 && appEnvType != Constants.APP_STATE_INT) {
                Constants.APP_STATE_INT = appEnvType;
            }
        }


    }

}
