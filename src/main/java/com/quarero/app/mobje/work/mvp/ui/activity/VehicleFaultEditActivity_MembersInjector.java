/*
 * Gives a VehicleFaultEditActivity its presenter. The provider passed to the constructor or to
 * create is kept. Each injectMembers call asks it for one presenter and hands that to the base
 * activity's injectMPresenter.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.VehicleFaultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleFaultEditActivity_MembersInjector implements MembersInjector<VehicleFaultEditActivity> {
  private final Provider<VehicleFaultPresenter> presenterProvider;

  public VehicleFaultEditActivity_MembersInjector(Provider<VehicleFaultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VehicleFaultEditActivity> create(Provider<VehicleFaultPresenter> presenterProvider) {
    return new VehicleFaultEditActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VehicleFaultEditActivity instance) {
    // Provider.get runs on every injection, so injecting the same activity again may give it a new
    // presenter unless the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
