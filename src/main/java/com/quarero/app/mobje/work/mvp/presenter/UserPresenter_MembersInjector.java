/*
 * Sets the three field-injected dependencies of an existing UserPresenter. injectMembers reads
 * each provider once per call and passes the value to a static setter that writes straight into
 * the presenter's errorHandler, appManager or application field. UserPresenter_Factory calls the
 * same setters right after construction, so both routes fill the fields identically.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenter_MembersInjector implements MembersInjector<UserPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public UserPresenter_MembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns the injector typed as the Dagger MembersInjector interface; the providers are stored,
   * not read, until injectMembers runs.
   */
  public static MembersInjector<UserPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new UserPresenter_MembersInjector(rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  @Override
  public void injectMembers(UserPresenter instance) {
    // Each call gets fresh values from the providers, so injecting the same presenter twice
    // overwrites the fields with whatever the providers return then.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * A null instance throws NullPointerException here; a null value is stored as is.
   */
  public static void injectRxErrorHandler(UserPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectAppManager(UserPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(UserPresenter instance, Application application) {
    instance.application = application;
  }
}
