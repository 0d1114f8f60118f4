/*
 * Creates WorkListPresenter objects whenever the injection graph needs one. The five providers are
 * stored once. Each get() resolves the model and view for the constructor, then resolves the error
 * handler, app manager and application and writes them into the new presenter through
 * WorkListPresenter_MembersInjector's static setters. Because the field values arrive only after
 * construction, code in the presenter's constructor sees those fields unset.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.WorkListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkListPresenter_Factory implements Factory<WorkListPresenter> {
  private final Provider<WorkListContract.Model> modelProvider;

  private final Provider<WorkListContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public WorkListPresenter_Factory(
      Provider<WorkListContract.Model> modelProvider,
      Provider<WorkListContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Reuses the static builder, so building through the factory and building directly produce the
   * same result.
   */
  @Override
  public WorkListPresenter get() {
    return createInjectedPresenter(
        modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Captures the providers only. No dependency is looked up until get() runs.
   */
  public static WorkListPresenter_Factory create(
      Provider<WorkListContract.Model> modelProvider,
      Provider<WorkListContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new WorkListPresenter_Factory(
        modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Constructor-only creation: rxErrorHandler, appManager and application stay unset here. Calling
   * a load method without them would hand a null handler to the response observer.
   */
  public static WorkListPresenter newPresenter(
      WorkListContract.Model model, WorkListContract.View view) {
    return new WorkListPresenter(model, view);
  }

  public static WorkListPresenter createInjectedPresenter(
      Provider<WorkListContract.Model> modelProvider,
      Provider<WorkListContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // The order matters. The model and view must exist before the presenter can be built, and the
    // field setters need a built instance to write into.
    WorkListPresenter presenter = new WorkListPresenter(modelProvider.get(), viewProvider.get());
    WorkListPresenter_MembersInjector.injectErrorHandler(presenter, rxErrorHandlerProvider.get());
    WorkListPresenter_MembersInjector.injectAppManager(presenter, appManagerProvider.get());
    WorkListPresenter_MembersInjector.injectApplication(presenter, applicationProvider.get());
    return presenter;
  }
}
