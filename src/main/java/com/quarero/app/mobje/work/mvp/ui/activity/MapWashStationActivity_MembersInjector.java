/*
 * Provides a MapWashStationActivity with a MapPresenter obtained from an injected Provider,
 * passing both to BaseActivity_MembersInjector.a each time injectMembers runs.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapWashStationActivity_MembersInjector implements MembersInjector<MapWashStationActivity> {
    /**
     * Holding the Provider rather than a presenter means every injectMembers call asks it again.
     */
    private final Provider<MapPresenter> mapPresenterProvider;

    public MapWashStationActivity_MembersInjector(Provider<MapPresenter> mapPresenterProvider) {
        this.mapPresenterProvider = mapPresenterProvider;
    }

    public static MembersInjector<MapWashStationActivity> create(Provider<MapPresenter> mapPresenterProvider) {
        return new MapWashStationActivity_MembersInjector(mapPresenterProvider);
    }

    @Override
    public void injectMembers(MapWashStationActivity instance) {
        // get() runs once per call, so whether the presenter is shared across activities is
        // decided by the provider, not by this class.
        BaseActivity_MembersInjector.a(instance, mapPresenterProvider.get());
    }
}
