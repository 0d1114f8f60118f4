/*
 * Supplies a UserInfoActivity with its presenter. On each call, injectMembers takes a value from
 * presenterProvider and stores it through the base activity injector's presenter setter.
 * createMembersInjector only wraps the given provider in a new instance.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
    private final Provider<UserPresenter> presenterProvider;

    public UserInfoActivity_MembersInjector(Provider<UserPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserInfoActivity> createMembersInjector(Provider<UserPresenter> presenterProvider) {
        return new UserInfoActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserInfoActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
