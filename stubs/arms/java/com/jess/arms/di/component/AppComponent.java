// Replacement for MVPArms (me.jessyan:arms, not served): the app-wide objects, built by hand (no Dagger
// processor runs) from the GlobalConfigModule the ConfigModules filled, as MVPArms' AppModule and
// ClientModule build them: an OkHttpClient (10 s timeouts; the GlobalHttpHandler's request hook as
// the first interceptor, the configured interceptors after it, its response hook in a network
// interceptor; then the OkhttpConfiguration), a Gson with the GsonConfiguration, Retrofit on the base
// URL with RxJava2 and Gson, the RxErrorHandler with the ResponseErrorListener and the ImageLoader
// with the image loader strategy. The Dagger components of the activities read it through the
// accessors.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponent {
    private final Application application;
    private final AppManager appManager;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final ImageLoader imageLoader;

    public AppComponent(Application application, AppManager appManager, GlobalConfigModule config) {
        this.application = application;
        this.appManager = appManager;

        GlobalHttpHandler handler = config.provideGlobalHttpHandler();
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        if (handler != null) {
            client.addInterceptor(chain -> chain.proceed(handler.a(chain, chain.request())))
                    .addNetworkInterceptor(new RequestInterceptor(handler));
        }
        for (Interceptor interceptor : config.provideInterceptors()) {
            client.addInterceptor(interceptor);
        }
        if (config.provideOkhttpConfiguration() != null) {
            config.provideOkhttpConfiguration().a(application, client);
        }

        GsonBuilder gson = new GsonBuilder();
        if (config.provideGsonConfiguration() != null) {
            config.provideGsonConfiguration().configGson(application, gson);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.provideBaseUrl())
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .build();
        this.repositoryManager = new RepositoryManager(retrofit);
        this.rxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(config.provideResponseErrorListener())
                .build();
        this.imageLoader = new ImageLoader(config.provideImageLoaderStrategy());
    }

    public Application application() {
        return application;
    }

    public AppManager appManager() {
        return appManager;
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    /** repositoryManager */
    public IRepositoryManager c() {
        return repositoryManager();
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public ImageLoader imageLoader() {
        return imageLoader;
    }

    /** imageLoader */
    public ImageLoader e() {
        return imageLoader();
    }
}
