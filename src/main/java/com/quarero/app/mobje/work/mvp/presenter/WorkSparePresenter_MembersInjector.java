/*
 * Fills WorkSparePresenter's three @Inject fields after construction. injectMembers takes one
 * value from each provider and hands it to a static setter, and the factory calls those same
 * setters directly without building an injector. The setters write the presenter's package-private
 * fields, which only works because both classes share a package.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkSparePresenter_MembersInjector implements MembersInjector<WorkSparePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public WorkSparePresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<WorkSparePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new WorkSparePresenter_MembersInjector(
        errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Calls each provider's get() once per invocation and stores whatever comes back without
   * checking it.
   */
  @Override
  public void injectMembers(WorkSparePresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Assigns the value as given, null included; b() later sets these fields back to null.
   */
  public static void injectErrorHandler(
      WorkSparePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppManager(
      WorkSparePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(
      WorkSparePresenter instance, Application application) {
    instance.application = application;
  }
}
