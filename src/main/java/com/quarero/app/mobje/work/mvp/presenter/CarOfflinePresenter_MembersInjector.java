/*
 * Writes the error handler, app manager and application into a CarOfflinePresenter that already
 * exists by assigning its errorHandler, appManager and application fields directly, so those
 * fields must be visible to this class. The instance form pulls each value from its providers on
 * every injectMembers call. The static setters take ready values and are what the presenter
 * factory calls after construction.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CarOfflinePresenter_MembersInjector implements MembersInjector<CarOfflinePresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public CarOfflinePresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CarOfflinePresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new CarOfflinePresenter_MembersInjector(rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Each call fetches new values from the three providers and overwrites whatever the fields held;
   * the three setters are independent plain assignments, so their order does not matter.
   */
  @Override
  public void injectMembers(CarOfflinePresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectRxErrorHandler(CarOfflinePresenter instance, RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectAppManager(CarOfflinePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(CarOfflinePresenter instance, Application application) {
    instance.application = application;
  }
}
