/*
 * Declares the injector for ForgetPasswordActivity and UpdatePhoneActivity, drawing on
 * ForgetPasswordModule and on what AppComponent exposes. A caller builds it through Builder with
 * the AppComponent and a view, then calls the inject method for its own screen.
 */
package com.quarero.app.mobje.work.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.quarero.app.mobje.work.di.module.ForgetPasswordModule;
import com.quarero.app.mobje.work.mvp.contract.ForgetPasswordContract;
import com.quarero.app.mobje.work.mvp.ui.activity.ForgetPasswordActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.UpdatePhoneActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ForgetPasswordModule.class)
public interface ForgetPasswordComponent {

    void injectForgetPassword(ForgetPasswordActivity activity);

    void injectUpdatePhone(UpdatePhoneActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Required: build throws IllegalStateException if this was never set.
         */
        Builder appComponent(AppComponent appComponent);

        @BindsInstance
        Builder view(ForgetPasswordContract.ForgetPasswordView view);

        ForgetPasswordComponent build();

    }
}
