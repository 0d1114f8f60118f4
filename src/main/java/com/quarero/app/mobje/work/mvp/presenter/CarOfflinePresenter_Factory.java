/*
 * Builds CarOfflinePresenter instances for the Dagger graph from five providers. The model and
 * view go into the constructor. The error handler, app manager and application are then written
 * into fields through CarOfflinePresenter_MembersInjector's static setters. get() delegates to
 * createPresenter, which hands the stored providers to the static createInjectedPresenter, so
 * graph calls and direct static calls share one construction path; newPresenter skips field
 * injection entirely.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.CarOfflineContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CarOfflinePresenter_Factory implements Factory<CarOfflinePresenter> {
  /**
   * Providers are held rather than values, so each get() asks them again; each provider alone
   * decides whether a call yields a fresh or a shared object.
   */
  private final Provider<CarOfflineContract.CarOfflineModel> modelProvider;

  private final Provider<CarOfflineContract.CarOfflineView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public CarOfflinePresenter_Factory(Provider<CarOfflineContract.CarOfflineModel> modelProvider,
      Provider<CarOfflineContract.CarOfflineView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CarOfflinePresenter get() {
    return createPresenter();
  }

  public CarOfflinePresenter createPresenter() {
    return createInjectedPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);

  }

  /**
   * Constructor arguments are resolved first, then the three field setters run on the built
   * instance; the constructor therefore cannot see the injected fields, which are still unset
   * while it runs.
   */
  public static CarOfflinePresenter createInjectedPresenter(Provider<CarOfflineContract.CarOfflineModel> modelProvider, Provider<CarOfflineContract.CarOfflineView> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
      CarOfflinePresenter carOfflinePresenter = new CarOfflinePresenter(modelProvider.get(),
    viewProvider.get());
      CarOfflinePresenter_MembersInjector.injectRxErrorHandler(carOfflinePresenter, rxErrorHandlerProvider.get());
      CarOfflinePresenter_MembersInjector.injectAppManager(carOfflinePresenter, appManagerProvider.get());
      CarOfflinePresenter_MembersInjector.injectApplication(carOfflinePresenter, applicationProvider.get());
      return carOfflinePresenter;
  }

  public static CarOfflinePresenter_Factory create(Provider<CarOfflineContract.CarOfflineModel> modelProvider,
      Provider<CarOfflineContract.CarOfflineView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new CarOfflinePresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Builds a presenter from ready values without touching the providers or the injector, so its
   * error handler, app manager and application fields are left unset.
   */
  public static CarOfflinePresenter newPresenter(CarOfflineContract.CarOfflineModel model,
      CarOfflineContract.CarOfflineView rootView) {
    return new CarOfflinePresenter(model, rootView);
  }
}
