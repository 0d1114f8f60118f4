// Replacement for MVPArms (me.jessyan:arms, not served): base of the app's activities. onCreate sets up
// the Dagger component, sets the layout initView returns (if not 0), binds ButterKnife to it and calls
// initData; onDestroy unbinds and destroys the presenter. The app's activities override the hooks
// under several names (setupActivityComponent also as injectComponent, setupComponent and a;
// initView also as getLayoutId and a; initData also as initPage, initViews and b): each name calls
// the next, the last holds the default, so a subclass may override any of them. The app's code
// also reads the presenter as the field b; both fields are set and cleared together.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    @Inject
    @Nullable
    protected P mPresenter;
    /** mPresenter */
    @Nullable
    protected P b;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called straight from onCreate here; MVPArms makes this call from the lifecycle callbacks
        // it registers.
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = this.b = null;
    }

    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        injectComponent(appComponent);
    }

    /** setupActivityComponent */
    public void injectComponent(@NonNull AppComponent appComponent) {
        setupComponent(appComponent);
    }

    /** setupActivityComponent */
    public void setupComponent(@NonNull AppComponent appComponent) {
        a(appComponent);
    }

    /** setupActivityComponent */
    public void a(@NonNull AppComponent appComponent) {
    }

    /** Returns the layout resource id, or 0 to set none. */
    public int initView(@Nullable Bundle savedInstanceState) {
        return getLayoutId(savedInstanceState);
    }

    /** initView */
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return a(savedInstanceState);
    }

    /** initView */
    public int a(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
        initPage(savedInstanceState);
    }

    /** initData */
    public void initPage(@Nullable Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    /** initData */
    public void initViews(@Nullable Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    /** initData */
    public void b(@Nullable Bundle savedInstanceState) {
    }
}
