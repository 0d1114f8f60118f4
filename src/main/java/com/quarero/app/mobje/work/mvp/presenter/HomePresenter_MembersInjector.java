/*
 * Fills HomePresenter's three @Inject fields. injectMembers pulls one value from each provider and
 * passes it to a static setter, and HomePresenter_Factory.createPresenter calls those same setters
 * directly. The setters write the fields without an accessor, so they depend on being in the same
 * package as HomePresenter.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public HomePresenter_MembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new HomePresenter_MembersInjector(rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Pulls each provider once per call and assigns the fields in the order errorHandler,
   * appManager, application.
   */
  @Override
  public void injectMembers(HomePresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Overwrites the field without any check, so a null argument is stored as given.
   */
  public static void injectErrorHandler(HomePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppManager(HomePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(HomePresenter instance, Application application) {
    instance.application = application;
  }
}
