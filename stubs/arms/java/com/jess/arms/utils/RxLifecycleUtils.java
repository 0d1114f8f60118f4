// Replacement for MVPArms (me.jessyan:arms, not served): ends an Observable with its view's lifecycle,
// as RxLifecycle's bindToLifecycle does: at the event that undoes the state the view is in when the
// Observable is subscribed (created: ON_DESTROY, started: ON_STOP, resumed: ON_PAUSE). The view must
// be a LifecycleOwner (support-library activities and fragments are).
package com.jess.arms.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;

public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        return upstream -> upstream.takeUntil(endOf(lifecycle));
    }

    /** bindToLifecycle */
    public static <T> ObservableTransformer<T, T> a(IView view) {
        return bindToLifecycle(view);
    }

    private static Observable<Lifecycle.Event> endOf(Lifecycle lifecycle) {
        return Observable.create(emitter -> {
            Lifecycle.State state = lifecycle.getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                // Subscribing after destruction ends the stream at once; RxLifecycle fails it with
                // an OutsideLifecycleException instead.
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            Lifecycle.Event end = state == Lifecycle.State.RESUMED ? Lifecycle.Event.ON_PAUSE
                    : state == Lifecycle.State.STARTED ? Lifecycle.Event.ON_STOP : Lifecycle.Event.ON_DESTROY;
            EndObserver observer = new EndObserver(end, emitter);
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
    }

    static final class EndObserver implements LifecycleObserver {
        private final Lifecycle.Event end;
        private final ObservableEmitter<Lifecycle.Event> emitter;

        EndObserver(Lifecycle.Event end, ObservableEmitter<Lifecycle.Event> emitter) {
            this.end = end;
            this.emitter = emitter;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        void onEvent(LifecycleOwner owner, Lifecycle.Event event) {
            if (event == end) {
                emitter.onNext(event);
            }
        }
    }
}
