// Replacement for LiveEventBus 1.x (com.jeremyliao.liveeventbus, not served; the -x artifact needs AndroidX):
// one MutableLiveData (android.arch shim) per key. post(value) may come from any thread and is delivered on
// the main thread; observe(owner, observer) follows the owner's lifecycle (LiveData semantics) and, like the
// library's observe (not observeSticky), gets only values posted after it registered.
package com.jeremyliao.liveeventbus;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {
    private static final Map<String, LiveEvent<Object>> BUS = new HashMap<>();

    private LiveEventBus() {
    }

    public static Observable<Object> get(String key) {
        return get(key, Object.class);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        LiveEvent<Object> event = BUS.get(key);
        if (event == null) {
            event = new LiveEvent<>();
            BUS.put(key, event);
        }
        return (Observable<T>) (Observable<?>) event;
    }

    public interface Observable<T> {
        void post(T value);

        void observe(LifecycleOwner owner, Observer<T> observer);
    }

    private static class LiveEvent<T> implements Observable<T> {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final MutableLiveData<T> liveData = new MutableLiveData<>();
        /** How many values were set so far (main thread only). */
        private int version;

        @Override
        public void post(final T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                set(value);
            } else {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        set(value);
                    }
                });
            }
        }

        private void set(T value) {
            version++;
            liveData.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, final Observer<T> observer) {
            final int registeredAt = version;
            liveData.observe(owner, new Observer<T>() {
                private int seen = registeredAt;

                @Override
                public void onChanged(T t) {
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
