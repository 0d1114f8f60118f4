// Replacement for LoadSir (not served): switches the status page shown in one registered LoadLayout.
package com.kingja.loadsir.core;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

public class LoadService {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout, LoadSir.Builder builder) {
        this.loadLayout = loadLayout;
        for (Callback callback : builder.callbacks) {
            loadLayout.setupCallback(callback);
        }
        // As LoadSir does: the default page shows at once on the main thread, so a page the
        // caller shows right after registering stays.
        if (builder.defaultCallback != null) {
            showCallback(builder.defaultCallback);
        }
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /** Shows the page of that class (added to LoadSir's builder), on the main thread. */
    public void showCallback(final Class<? extends Callback> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadLayout.showCallback(callback);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    loadLayout.showCallback(callback);
                }
            });
        }
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }
}
