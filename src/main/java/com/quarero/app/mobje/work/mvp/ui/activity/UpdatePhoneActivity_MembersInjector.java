/*
 * Supplies UpdatePhoneActivity's presenter for Dagger. Each injectMembers call asks the
 * ForgetPasswordPresenter provider for an instance and stores it with
 * BaseActivity_MembersInjector.injectMPresenter, which is where mPresenter used by
 * UpdatePhoneActivity's sendVerifyCode and changePhone calls gets its value.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.ForgetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePhoneActivity_MembersInjector implements MembersInjector<UpdatePhoneActivity> {
    private final Provider<ForgetPasswordPresenter> presenterProvider;

    public UpdatePhoneActivity_MembersInjector(Provider<ForgetPasswordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that builds the same injector as the constructor.
     */
    public static MembersInjector<UpdatePhoneActivity> create(Provider<ForgetPasswordPresenter> presenterProvider) {
        return new UpdatePhoneActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UpdatePhoneActivity instance) {
        // Runs when DaggerForgetPasswordComponent's injectUpdatePhone is called from
        // setupActivityComponent.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
