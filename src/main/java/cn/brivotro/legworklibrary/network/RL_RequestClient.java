package cn.brivotro.legworklibrary.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client for the car-control server. The server address is set through
 * setBaseUrl (RL_SubApp.setNetWorkEnvironment sets it at start); setting it builds a new client.
 * Callbacks come on the main thread, as Retrofit gives them on Android (the library's callbacks
 * open dialogs and change views); Retrofit only finds Android by itself on Dalvik.
 */
public class RL_RequestClient {
    private static String baseUrl;
    private static Retrofit retrofit;

    /**
     * Both methods are synchronized, so once this returns, no caller can get a client built for
     * the old address.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null;
    }

    public static synchronized Retrofit getRetrofitHttpClient() {
        // baseUrl must have been set by now; the builder throws on a null URL.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        // One Handler per client. Posting to the main looper runs callbacks there
                        // in the order they arrive.
                        private final Handler main = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
