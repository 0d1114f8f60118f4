// Replacement for MVPArms (me.jessyan:arms, not served): the settings every ConfigModule's
// applyOptions puts on one Builder (in manifest order; a later single-valued setting replaces an
// earlier one, interceptors add up). AppComponent is built from it.
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class GlobalConfigModule {
    private final Builder settings;

    private GlobalConfigModule(Builder settings) {
        this.settings = settings;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpUrl provideBaseUrl() {
        // Null when a(String) was never called, and Retrofit's baseUrl then throws; MVPArms falls
        // back to a default URL instead.
        return settings.baseUrl;
    }

    @SuppressWarnings("rawtypes")
    public BaseImageLoaderStrategy provideImageLoaderStrategy() {
        return settings.imageLoaderStrategy;
    }

    public GlobalHttpHandler provideGlobalHttpHandler() {
        return settings.handler;
    }

    public List<Interceptor> provideInterceptors() {
        return settings.interceptors;
    }

    public ResponseErrorListener provideResponseErrorListener() {
        return settings.responseErrorListener;
    }

    public AppModule.GsonConfiguration provideGsonConfiguration() {
        return settings.gsonConfiguration;
    }

    public ClientModule.OkhttpConfiguration provideOkhttpConfiguration() {
        return settings.okhttpConfiguration;
    }

    public static final class Builder {
        private HttpUrl baseUrl;
        @SuppressWarnings("rawtypes")
        private BaseImageLoaderStrategy imageLoaderStrategy;
        private GlobalHttpHandler handler;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErrorListener responseErrorListener;
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;

        private Builder() {
        }

        /** baseurl */
        public Builder a(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        /** printHttpLogLevel: only NONE is used, so nothing is logged and the level is not kept. */
        public Builder a(RequestInterceptor.Level level) {
            return this;
        }

        /** imageLoaderStrategy */
        @SuppressWarnings("rawtypes")
        public Builder a(BaseImageLoaderStrategy strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        /** globalHttpHandler */
        public Builder a(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        /** addInterceptor */
        public Builder a(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        /** responseErrorListener */
        public Builder a(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        /** gsonConfiguration */
        public Builder a(AppModule.GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        /** okhttpConfiguration */
        public Builder a(ClientModule.OkhttpConfiguration configuration) {
            this.okhttpConfiguration = configuration;
            return this;
        }

        /**
         * rxCacheConfiguration: MVPArms runs it only when it builds an RxCache for a cache service,
         * which this app never asks for, so it is not kept.
         */
        public Builder a(ClientModule.RxCacheConfiguration configuration) {
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
