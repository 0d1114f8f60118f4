/*
 * Fills the three field-injected dependencies of an existing VehicleFaultPresenter. injectMembers
 * reads each provider once per call and passes the value to a static setter that writes the
 * presenter's rxErrorHandler, appManager or application field directly.
 * VehicleFaultPresenter_Factory calls the same setters right after construction, and the presenter
 * clears these fields again in its onDestroy.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VehicleFaultPresenter_MembersInjector implements MembersInjector<VehicleFaultPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public VehicleFaultPresenter_MembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns the injector through the Dagger MembersInjector interface; the providers are only read
   * when injectMembers runs.
   */
  public static MembersInjector<VehicleFaultPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new VehicleFaultPresenter_MembersInjector(rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  @Override
  public void injectMembers(VehicleFaultPresenter instance) {
    // A second call on the same presenter reads the providers again and overwrites the fields, for
    // example after onDestroy has set them to null.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectRxErrorHandler(VehicleFaultPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // A null instance throws NullPointerException here; a null value is stored as is.
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void injectAppManager(VehicleFaultPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(VehicleFaultPresenter instance, Application application) {
    instance.application = application;
  }
}
