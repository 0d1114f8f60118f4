/*
 * Fills the three field dependencies of a WorkDetailPresenter after it has been constructed.
 * injectMembers asks each stored provider for a value and hands it to the matching static setter,
 * which writes directly into the presenter's field. WorkDetailPresenter_Factory calls the same
 * static setters, so both paths write the same fields in the same order.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkDetailPresenter_MembersInjector implements MembersInjector<WorkDetailPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public WorkDetailPresenter_MembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Wraps the providers without resolving them. Each later injectMembers call queries them again.
   */
  public static MembersInjector<WorkDetailPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new WorkDetailPresenter_MembersInjector(
        rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Overwrites whatever the fields already hold. Calling it twice replaces the values with
   * whatever the providers return the second time.
   */
  @Override
  public void injectMembers(WorkDetailPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Writing the field directly requires it to be at least package-private. This is why the
   * injector must stay in the presenter's package.
   */
  public static void injectErrorHandler(WorkDetailPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppManager(WorkDetailPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(WorkDetailPresenter instance, Application application) {
    instance.application = application;
  }
}
