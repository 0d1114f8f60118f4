/*
 * Supplies CarSearchActivity with its presenter: it keeps a Provider of MapSearchPresenter, and
 * injectMembers takes an instance from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the activity's mPresenter field.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.MapSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 搜车辆
 */
public final class CarSearchActivity_MembersInjector implements MembersInjector<CarSearchActivity> {

    private final Provider<MapSearchPresenter> mapSearchPresenterProvider;

    public CarSearchActivity_MembersInjector(Provider<MapSearchPresenter> mapSearchPresenterProvider) {
        this.mapSearchPresenterProvider = mapSearchPresenterProvider;
    }

    public static MembersInjector<CarSearchActivity> create(Provider<MapSearchPresenter> mapSearchPresenterProvider) {
        return new CarSearchActivity_MembersInjector(mapSearchPresenterProvider);
    }

    @Override
    public void injectMembers(CarSearchActivity instance) {
        // A provider is queried on every injection; whether that yields a new presenter depends on
        // how the provider was built.
        BaseActivity_MembersInjector.injectMPresenter(instance, mapSearchPresenterProvider.get());
    }
}
