/*
 * Builds WorkDetailPresenter objects for the dependency-injection graph. The factory keeps one
 * Provider for each dependency. Every get() call asks all five providers for a value, builds the
 * presenter from the model and view, and then fills its error handler, app manager and application
 * fields through WorkDetailPresenter_MembersInjector. Constructor arguments are supplied before
 * the field values, so the presenter's constructor cannot rely on those three fields. newPresenter
 * is the lighter path: it runs only the constructor and fills no fields.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.WorkDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkDetailPresenter_Factory implements Factory<WorkDetailPresenter> {
  private final Provider<WorkDetailContract.Model> modelProvider;

  private final Provider<WorkDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public WorkDetailPresenter_Factory(
      Provider<WorkDetailContract.Model> modelProvider,
      Provider<WorkDetailContract.View> viewProvider,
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
   * Delegates to the static createInjectedPresenter, so a factory instance and a direct static
   * call build the presenter in exactly the same way.
   */
  @Override
  public WorkDetailPresenter get() {
    return createInjectedPresenter(
        modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called, so a provider that would
   * fail does not fail here.
   */
  public static WorkDetailPresenter_Factory create(
      Provider<WorkDetailContract.Model> modelProvider,
      Provider<WorkDetailContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new WorkDetailPresenter_Factory(
        modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Passes the model and view straight to the constructor. The errorHandler, appManager and
   * application fields stay at their defaults unless the caller sets them.
   */
  public static WorkDetailPresenter newPresenter(
      WorkDetailContract.Model model, WorkDetailContract.View view) {
    return new WorkDetailPresenter(model, view);
  }

  public static WorkDetailPresenter createInjectedPresenter(
      Provider<WorkDetailContract.Model> modelProvider,
      Provider<WorkDetailContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // The model and view providers are queried first because they are constructor arguments. The
    // other three are queried one by one after the object exists, in the order error handler, app
    // manager, application.
    WorkDetailPresenter presenter = new WorkDetailPresenter(modelProvider.get(), viewProvider.get());
    WorkDetailPresenter_MembersInjector.injectErrorHandler(presenter, rxErrorHandlerProvider.get());
    WorkDetailPresenter_MembersInjector.injectAppManager(presenter, appManagerProvider.get());
    WorkDetailPresenter_MembersInjector.injectApplication(presenter, applicationProvider.get());
    return presenter;
  }
}
