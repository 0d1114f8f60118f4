/*
 * Shows a splash screen for two seconds, then opens either the main screen or the login screen,
 * depending on whether the injected work service reports a user. initData injects the service,
 * drops duplicate launches and starts the timer. The timer's callback navigates and finishes the
 * activity. onDestroy disposes the timer, so a splash closed early never navigates. onResume and
 * onPause report the page to Umeng analytics.
 */
package com.quarero.launch.app.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.quarero.launch.app.R;
import com.quarero.launch.app.utils.SpUtilsApp;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.jessyan.armscomponent.commonsdk.utils.Utils;
import me.jessyan.armscomponent.commonservice.work.service.WorkService;

@Route(path = "/app/SplashActivity")
public class SplashActivity extends BaseActivity {

    @Autowired(name = "/work/service/WorkService")
    WorkService workService;

    /**
     * Held only so onDestroy can cancel the pending two-second navigation.
     */
    private Disposable mTimerDisposable;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
            mTimerDisposable = null;
        }
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run first: it assigns workService, which the timer callback reads two seconds
        // later.
        ARouter.getInstance().inject(this);
        BarUtils.b(this, true);
        // Do not start a second splash when the task already exists
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Also finish when the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, which Android
        // sets when an existing task is only being brought forward, so the running app is shown
        // instead of a new splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        AppUtils.l();
        SpUtilsApp.getString(this,"AppVersionName","");
        // Observable.timer emits once on RxJava's computation scheduler, so observeOn moves the
        // callback to the main thread, where activities are started and finished.
        mTimerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        navigateAfterSplash((Long) o);
                    }

                    public void navigateAfterSplash(Long aLong) throws Exception {
                                // A null service and a service with no user both lead to login;
                                // only a non-null user opens the main screen.
                                if (workService != null && workService.getUser() != null) {
                                    Utils.navigate(SplashActivity.this, "/work/MainActivity");
                                } else {
                                    Utils.navigate(SplashActivity.this, "/work/LoginActivity");
                                }
                                // Finishing removes the splash from the back stack, and the fade
                                // transition must follow finish to replace the default closing
                                // animation.
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
