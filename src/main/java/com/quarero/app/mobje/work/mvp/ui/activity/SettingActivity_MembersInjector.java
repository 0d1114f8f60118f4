/*
 * Supplies SettingActivity's presenter for Dagger. Each injectMembers call asks the UserPresenter
 * provider for an instance and stores it with BaseActivity_MembersInjector.injectMPresenter, which
 * is where SettingActivity's mPresenter gets its value.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
    private final Provider<UserPresenter> presenterProvider;

    public SettingActivity_MembersInjector(Provider<UserPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that builds the same injector as the constructor.
     */
    public static MembersInjector<SettingActivity> create(Provider<UserPresenter> presenterProvider) {
        return new SettingActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SettingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
