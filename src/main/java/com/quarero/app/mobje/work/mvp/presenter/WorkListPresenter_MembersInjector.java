/*
 * Writes the three field dependencies into an already constructed WorkListPresenter. injectMembers
 * pulls a value from each provider and forwards it to a static setter. Those setters assign the
 * presenter's rxErrorHandler, appManager and application fields directly, and
 * WorkListPresenter_Factory reuses them after construction. Both paths therefore fill the same
 * three fields in the same order.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkListPresenter_MembersInjector implements MembersInjector<WorkListPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public WorkListPresenter_MembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Stores the providers for later use. Every injectMembers call queries them again.
   */
  public static MembersInjector<WorkListPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new WorkListPresenter_MembersInjector(
        rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Replaces any existing field values. Calling it again overwrites them with whatever the
   * providers return at that point.
   */
  @Override
  public void injectMembers(WorkListPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Assigns the field named rxErrorHandler. That field must be visible within the package, which
   * is why this class shares the presenter's package.
   */
  public static void injectErrorHandler(WorkListPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectAppManager(WorkListPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(WorkListPresenter instance, Application application) {
    instance.application = application;
  }
}
