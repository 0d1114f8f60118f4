/*
 * Creates VehicleFaultPresenter objects for Dagger. get() passes its five stored providers to
 * createPresenter, which reads each once, builds a new presenter from the model and view, and then
 * sets the error handler, app manager and application through the static setters of
 * VehicleFaultPresenter_MembersInjector. Each call therefore yields a fresh presenter whose
 * injected fields are filled before it is returned; newInstance skips that second step.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.VehicleFaultContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VehicleFaultPresenter_Factory implements Factory<VehicleFaultPresenter> {
  /**
   * Model and view reach the constructor; the remaining three providers are read only for the
   * field setters.
   */
  private final Provider<VehicleFaultContract.VehicleFaultModel> modelProvider;

  private final Provider<VehicleFaultContract.VehicleFaultView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without reading them, so nothing is resolved until get() is called.
   */
  public VehicleFaultPresenter_Factory(
      Provider<VehicleFaultContract.VehicleFaultModel> modelProvider,
      Provider<VehicleFaultContract.VehicleFaultView> viewProvider,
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
  public VehicleFaultPresenter get() {
    // Delegates so that get() and direct callers of createPresenter assemble the presenter in the
    // same order.
    return createPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  public static VehicleFaultPresenter_Factory create(
      Provider<VehicleFaultContract.VehicleFaultModel> modelProvider,
      Provider<VehicleFaultContract.VehicleFaultView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new VehicleFaultPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Constructor only: rxErrorHandler, appManager and application stay null until a members
   * injector runs, so the presenter's methods that use them would fail before then.
   */
  public static VehicleFaultPresenter newInstance(VehicleFaultContract.VehicleFaultModel model, VehicleFaultContract.VehicleFaultView rootView) {
    return new VehicleFaultPresenter(model, rootView);
  }

  public static VehicleFaultPresenter createPresenter(
      Provider<VehicleFaultContract.VehicleFaultModel> modelProvider,
      Provider<VehicleFaultContract.VehicleFaultView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // The instance must exist before the setters can write its fields; the three providers are
    // read in order, one get() each.
    VehicleFaultPresenter instance = new VehicleFaultPresenter(modelProvider.get(), viewProvider.get());
    VehicleFaultPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    VehicleFaultPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    VehicleFaultPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
