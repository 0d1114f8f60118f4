/*
 * Supplies VehicleCheckingActivity with its presenter through Dagger. create is a static factory
 * that wraps the Provider. Each injectMembers call asks the Provider for a WorkDetailPresenter and
 * passes it to the base activity's injector, which sets mPresenter.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleCheckingActivity_MembersInjector implements MembersInjector<VehicleCheckingActivity> {
  private final Provider<WorkDetailPresenter> presenterProvider;

  public VehicleCheckingActivity_MembersInjector(Provider<WorkDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VehicleCheckingActivity> create(
      Provider<WorkDetailPresenter> presenterProvider) {
    return new VehicleCheckingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VehicleCheckingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
