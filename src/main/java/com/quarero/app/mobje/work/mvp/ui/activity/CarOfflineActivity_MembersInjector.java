/*
 * Dagger members injector for CarOfflineActivity. On each injectMembers call it takes a fresh
 * CarOfflinePresenter from its provider and passes it to the base activity injector, which sets
 * the activity's mPresenter field.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.CarOfflinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarOfflineActivity_MembersInjector
    implements MembersInjector<CarOfflineActivity> {
  private final Provider<CarOfflinePresenter> presenterProvider;

  public CarOfflineActivity_MembersInjector(Provider<CarOfflinePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarOfflineActivity> create(
      Provider<CarOfflinePresenter> presenterProvider) {
    return new CarOfflineActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarOfflineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
