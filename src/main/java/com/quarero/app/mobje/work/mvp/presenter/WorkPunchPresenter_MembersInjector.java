/*
 * Fills a constructed WorkPunchPresenter's rxErrorHandler, appManager and application fields.
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * which assigns the field directly. WorkPunchPresenter_Factory calls the same setters right after
 * building a presenter, so both entry points write identical fields in identical order.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkPunchPresenter_MembersInjector implements MembersInjector<WorkPunchPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public WorkPunchPresenter_MembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Keeps the providers unresolved. Values are fetched anew on every injectMembers call.
   */
  public static MembersInjector<WorkPunchPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new WorkPunchPresenter_MembersInjector(
        rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Any values already in the fields are overwritten. A repeated call installs whatever the
   * providers return at that moment.
   */
  @Override
  public void injectMembers(WorkPunchPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * The setter assigns the field directly, so the field must be visible within the package; the
   * injector therefore lives alongside the presenter.
   */
  public static void injectErrorHandler(WorkPunchPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectAppManager(WorkPunchPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(WorkPunchPresenter instance, Application application) {
    instance.application = application;
  }
}
