// Replacement for MVPArms (me.jessyan:arms, not served): holds the OkHttp and RxCache configuration hooks.
package com.jess.arms.di.module;

import android.content.Context;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;

public final class ClientModule {

    private ClientModule() {
    }

    public interface OkhttpConfiguration {
        /** configOkhttp */
        void a(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }
}
