/*
 * Supplies the search activity's presenter: injectMembers takes an instance from the stored
 * Provider and passes it to the base activity injector, which assigns it to the activity's
 * mPresenter field. create is a factory doing the same as the constructor.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.MapSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapSearchModeActivity_MembersInjector implements MembersInjector<MapSearchModeActivity> {
  private final Provider<MapSearchPresenter> presenterProvider;

  public MapSearchModeActivity_MembersInjector(Provider<MapSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapSearchModeActivity> create(
      Provider<MapSearchPresenter> presenterProvider) {
    return new MapSearchModeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapSearchModeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
