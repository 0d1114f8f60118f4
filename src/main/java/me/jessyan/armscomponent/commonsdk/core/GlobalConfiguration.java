/*
 * Supplies app-wide setup to the ConfigModule hooks: network client settings, JSON and cache
 * options, an application start hook that initializes ARouter, and the activity and fragment
 * lifecycle callbacks. The builder chain in the first method passes a log level, the base URL, an
 * image loader strategy, an error listener and three configuration callbacks. The private static
 * helpers hold the Gson and RxCache bodies for two of those callbacks.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.GsonBuilder;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;

import io.rx_cache2.internal.RxCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.armscomponent.commonsdk.imgaEngine.Strategy.CommonGlideImageLoaderStrategy;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import timber.log.Timber;

/**
 * @desc : App配置信息
 */
public class GlobalConfiguration implements ConfigModule {
    @Override
    public void a(Context context, GlobalConfigModule.Builder builder) {
        // Every value goes through an overloaded a call; the casts on the two lambdas tell the
        // compiler which overload and functional interface each one targets.
        builder.a(RequestInterceptor.Level.NONE)
                .a("https://api.github.com") //基础url
                .a(new CommonGlideImageLoaderStrategy()) //自定义图片加载策略
                .a(new ResponseErrorListenerImpl())
                .a((AppModule.GsonConfiguration) (context1, gson) -> applyGsonConfig(context1, gson))
                .a(new ClientModule.OkhttpConfiguration() {
                    @Override
                    public void a(Context context, OkHttpClient.Builder builder) {
                        // Connect and read timeouts are 60 seconds each, while the write timeout
                        // stays at OkHttp's default; RetrofitUrlManager is attached to this same
                        // builder so its interceptor sees every request.
                        builder.connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .a((ClientModule.RxCacheConfiguration) (context1, rxCacheBuilder) -> applyRxCacheConfig(context1, rxCacheBuilder));
    }

    private static void applyGsonConfig(Context context, GsonBuilder builder) {
        // With serializeNulls, a field holding null is written as "key": null instead of being
        // left out.
        builder.serializeNulls()//支持序列化null的参数
                .enableComplexMapKeySerialization();//支持将序列化key为object的map,默认只能序列化key为string的map
    }

    private static RxCache applyRxCacheConfig(Context context, RxCache.Builder builder) {
        builder.a(true);
        return null;
    }

    @Override
    public void a(Context context, List<AppLifecycles> lifecycles) {
        // Only the Application callback does work; the other two overrides are empty.
        lifecycles.add(new AppLifecycles() {
            @Override
            public void a(@NonNull Application application) {
                //初始化 ARouter
                ARouter.init(application);
                Timber.d("AppLifecycles  onCreate()");
            }

            @Override
            public void a(@NonNull Context base) {

            }

            @Override
            public void b(@NonNull Application application) {

            }
        });
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        //将 App 内 Activity 生命周期回调注册到框架中
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    /**
     * The added FragmentLifecycleCallbacksImpl calls setRetainInstance(true) on each created
     * fragment, so registering it changes behavior as well as adding logs.
     */
    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        //将 App 内 Fragment 生命周期回调注册到框架中
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }
}
