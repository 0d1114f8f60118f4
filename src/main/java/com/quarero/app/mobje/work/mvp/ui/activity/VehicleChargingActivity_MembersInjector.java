/*
 * Supplies a VehicleChargingActivity with its ChargingPresenter. On each call, injectMembers takes
 * a value from presenterProvider and stores it through the base activity injector's presenter
 * setter. createMembersInjector just wraps the given provider in a new instance.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.ChargingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleChargingActivity_MembersInjector implements MembersInjector<VehicleChargingActivity> {
  private final Provider<ChargingPresenter> presenterProvider;

  public VehicleChargingActivity_MembersInjector(Provider<ChargingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VehicleChargingActivity> createMembersInjector(
      Provider<ChargingPresenter> presenterProvider) {
    return new VehicleChargingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VehicleChargingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
