// Replacement for MVPArms (me.jessyan:arms, not served): base of the app's presenters. A presenter
// observes its view's Lifecycle (android.arch), so its @OnLifecycleEvent methods run, and stops
// observing at ON_DESTROY. The decompiled code also reads the fields under their obfuscated names
// c (mModel) and d (mRootView); both names are set and cleared together.
package com.jess.arms.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {
    protected M mModel;
    protected V mRootView;
    /** mModel */
    protected M c;
    /** mRootView */
    protected V d;

    public BasePresenter(M model, V rootView) {
        // MVPArms rejects a null model or view with a NullPointerException; this constructor
        // accepts both.
        this.mModel = this.c = model;
        this.mRootView = this.d = rootView;
        onStart();
    }

    @Override
    public void onStart() {
        if (mRootView instanceof LifecycleOwner) {
            ((LifecycleOwner) mRootView).getLifecycle().addObserver(this);
        }
    }

    /** Calls b(), where the teardown is, so presenters may override either name. */
    @Override
    public void onDestroy() {
        b();
    }

    /** onDestroy */
    public void b() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = this.c = null;
        this.mRootView = this.d = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
