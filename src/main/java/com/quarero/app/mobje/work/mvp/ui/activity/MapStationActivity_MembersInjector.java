/*
 * Gives a MapStationActivity a MapPresenter taken from an injected Provider by passing both to
 * BaseActivity_MembersInjector.a whenever injectMembers runs.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapStationActivity_MembersInjector implements MembersInjector<MapStationActivity> {
    /**
     * The Provider is stored instead of a presenter, so each injection asks it again.
     */
    private final Provider<MapPresenter> mapPresenterProvider;

    public MapStationActivity_MembersInjector(Provider<MapPresenter> mapPresenterProvider) {
        this.mapPresenterProvider = mapPresenterProvider;
    }

    public static MembersInjector<MapStationActivity> create(Provider<MapPresenter> mapPresenterProvider) {
        return new MapStationActivity_MembersInjector(mapPresenterProvider);
    }

    @Override
    public void injectMembers(MapStationActivity instance) {
        // get() runs on every call, so the provider alone decides whether callers see one shared
        // presenter or a new one each time.
        BaseActivity_MembersInjector.a(instance, mapPresenterProvider.get());
    }
}
