/*
 * Declares one injector for UserInfoActivity, LoginActivity, SettingActivity and
 * UpdatePwdActivity. It is built from an AppComponent and a UserContract.UserView, so objects
 * supplied by UserModule can use both the app-wide services and that single view.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.UserModule;
import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.ui.activity.LoginActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.SettingActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UpdatePwdActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UserInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * ================================================
 * 用于注入需要 {@link UserModule} 提供的实例的一些接口
 * <p>
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = UserModule.class)
public interface UserComponent {

    void injectUserInfo(UserInfoActivity activity);

    void injectLogin(LoginActivity activity);

    void injectSetting(SettingActivity activity);

    void injectUpdatePwd(UpdatePwdActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Required dependency: app-wide objects reach this graph through its provision methods,
         * and build fails without it.
         */
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(UserContract.UserView view);

        UserComponent build();

    }
}
