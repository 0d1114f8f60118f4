/*
 * Runs app-wide setup when the application is created, unless the process is LeakCanary's analyzer
 * process. It reads Constants.BASE_URL and Constants.APP_STATE_INT, which
 * GlobalConfiguration.refreshDomain assigns. It then registers the "work" URL domain and sets up
 * RL_SubApp, ImagePicker and LoadSir, in that order.
 */
package com.quarero.app.mobje.work.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import cn.brivotro.legworklibrary.RL_SubApp;

import com.jess.arms.base.delegate.AppLifecycles;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.squareup.leakcanary.LeakCanary;
import com.quarero.app.mobje.work.app.constants.Constants;
import com.quarero.app.mobje.work.app.utils.GlideImageLoader;

import me.jessyan.armscomponent.commonres.callback.CustomCallback;
import me.jessyan.armscomponent.commonres.callback.EmptyCallback;
import me.jessyan.armscomponent.commonres.callback.ErrorCallback;
import me.jessyan.armscomponent.commonres.callback.LoadingCallback;
import me.jessyan.armscomponent.commonres.callback.WorkOrderCallback;
import me.jessyan.armscomponent.commonres.callback.WorkOrderErrorCallback;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import timber.log.Timber;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void a(@NonNull Context base) {

    }

    @Override
    public void a(@NonNull Application application) {
        //放在 onCreate 里初始化
        Timber.d("AppLifecyclesImpl rental onCreate()");
        // LeakCanary runs its heap analysis in a separate process, so returning here keeps the
        // network, image and page-state setup out of that process.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return;
        }
        // Gives the domain name "work" the current base URL. OkHttp clients that
        // GlobalConfiguration passes to RetrofitUrlManager can then send requests tagged with this
        // domain to that address.
        RetrofitUrlManager.getInstance().putDomain("work", Constants.BASE_URL);

        initRlSubApp(application);
        configImagePicker(application);
        initLoadSir();
    }

    //注册各页面的加载、空数据及错误状态页
    private void initLoadSir() {
        // LoadingCallback is the default, so a page wrapped by LoadSir shows the loading state
        // until its code switches to another registered callback.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new CustomCallback())
                .addCallback(new WorkOrderCallback())
                .addCallback(new WorkOrderErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    //初始化ImagePicker
    private void configImagePicker(Application application) {
        // The shared ImagePicker instance gets the Glide-based loader and a circular crop frame;
        // the other flags and sizes go to its single-letter setters as they stand.
        ImagePicker imagePicker = ImagePicker.a();
        imagePicker.a(new GlideImageLoader());   //设置图片加载器
        imagePicker.a(false);
        imagePicker.c(true);
        imagePicker.b(true);
        imagePicker.d(true);
        imagePicker.a(1);
        imagePicker.a(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.d(800);
        imagePicker.e(800);
        imagePicker.b(1000);
        imagePicker.c(1000);
    }

    private void initRlSubApp(Context context) {
        RL_SubApp.registerApp(context);
        // Passes the environment number chosen by refreshDomain: 1 by default, or a stored
        // override.
        RL_SubApp.setNetWorkEnvironment(Constants.APP_STATE_INT);
        RL_SubApp.enbaleDebugLog = false; //是否开启日志
    }

    @Override
    public void b(@NonNull Application application) {

    }

}
