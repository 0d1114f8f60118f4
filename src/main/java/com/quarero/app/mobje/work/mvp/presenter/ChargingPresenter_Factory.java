/*
 * Produces ChargingPresenter instances for Dagger. The model and view providers feed the
 * constructor, and the RxErrorHandler, AppManager and Application providers are applied afterwards
 * through ChargingPresenter_MembersInjector's static setters. get() goes through createPresenter
 * to the static createInjectedPresenter, so graph calls and direct static calls build the
 * presenter the same way.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.ChargingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChargingPresenter_Factory implements Factory<ChargingPresenter> {
  /**
   * Only providers are stored; each get() reads all five again, and the providers alone decide
   * whether the returned objects are shared or new.
   */
  private final Provider<ChargingContract.Model> modelProvider;

  private final Provider<ChargingContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public ChargingPresenter_Factory(Provider<ChargingContract.Model> modelProvider,
      Provider<ChargingContract.View> viewProvider,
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
  public ChargingPresenter get() {
    return createPresenter();
  }

  public ChargingPresenter createPresenter() {
    return createInjectedPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Order matters: the instance must exist before its fields can be set, so the injected fields
   * are still null while the ChargingPresenter constructor runs.
   */
  public static ChargingPresenter createInjectedPresenter(Provider<ChargingContract.Model> modelProvider, Provider<ChargingContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
      ChargingPresenter chargingPresenter = new ChargingPresenter(modelProvider.get(), viewProvider.get());
      ChargingPresenter_MembersInjector.injectRxErrorHandler(chargingPresenter, rxErrorHandlerProvider.get());
      ChargingPresenter_MembersInjector.injectAppManager(chargingPresenter, appManagerProvider.get());
      ChargingPresenter_MembersInjector.injectApplication(chargingPresenter, applicationProvider.get());
    return chargingPresenter;
  }

  public static ChargingPresenter_Factory create(Provider<ChargingContract.Model> modelProvider,
      Provider<ChargingContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new ChargingPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider,
        appManagerProvider, applicationProvider);
  }

  /**
   * Bypasses the providers and the injector, so the result has no error handler, app manager or
   * application until they are injected; startCharging and every request read those fields.
   */
  public static ChargingPresenter newPresenter(ChargingContract.Model model,
      ChargingContract.View rootView) {
    return new ChargingPresenter(model, rootView);
  }
}
