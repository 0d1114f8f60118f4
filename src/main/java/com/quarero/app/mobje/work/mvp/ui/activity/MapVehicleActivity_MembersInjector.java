/*
 * Hands a MapVehicleActivity a MapPresenter from an injected Provider by passing both to
 * BaseActivity_MembersInjector.a when injectMembers runs.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapVehicleActivity_MembersInjector implements MembersInjector<MapVehicleActivity> {
    /**
     * Kept as a Provider, not a presenter, so it is consulted again on every injection.
     */
    private final Provider<MapPresenter> mapPresenterProvider;

    public MapVehicleActivity_MembersInjector(Provider<MapPresenter> mapPresenterProvider) {
        this.mapPresenterProvider = mapPresenterProvider;
    }

    public static MembersInjector<MapVehicleActivity> create(Provider<MapPresenter> mapPresenterProvider) {
        return new MapVehicleActivity_MembersInjector(mapPresenterProvider);
    }

    @Override
    public void injectMembers(MapVehicleActivity instance) {
        // Each call fetches the presenter through get(), and how the provider was built decides
        // whether it is shared or new.
        BaseActivity_MembersInjector.a(instance, mapPresenterProvider.get());
    }
}
