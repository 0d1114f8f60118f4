/*
 * Hands a CarDetailActivity its presenter: each injectMembers call takes one CarDetailPresenter
 * from the provider and sets it through the base activity injector. create wraps a provider in a
 * new injector.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.CarDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarDetailActivity_MembersInjector implements MembersInjector<CarDetailActivity> {
    private final Provider<CarDetailPresenter> presenterProvider;

    public CarDetailActivity_MembersInjector(Provider<CarDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CarDetailActivity> create(Provider<CarDetailPresenter> presenterProvider) {
        return new CarDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CarDetailActivity instance) {
        // Each call asks the provider again, so whether instances are shared is up to the
        // provider.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }

}
