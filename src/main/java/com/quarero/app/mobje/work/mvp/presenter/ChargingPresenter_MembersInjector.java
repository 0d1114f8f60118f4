/*
 * Fills the three injectable fields of an existing ChargingPresenter (rxErrorHandler, appManager,
 * application) by direct assignment. injectMembers draws fresh values from the stored providers on
 * each call. The static setters take ready values and are the ones ChargingPresenter_Factory uses
 * right after constructing the presenter.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChargingPresenter_MembersInjector implements MembersInjector<ChargingPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public ChargingPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ChargingPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new ChargingPresenter_MembersInjector(rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Overwrites any values already present; because ChargingPresenter.onDestroy sets these fields
   * to null, a destroyed presenter gets them back only by running this again.
   */
  @Override
  public void injectMembers(ChargingPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null simply clears the field.
   */
  public static void injectRxErrorHandler(ChargingPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void injectAppManager(ChargingPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(ChargingPresenter instance, Application application) {
    instance.application = application;
  }
}
