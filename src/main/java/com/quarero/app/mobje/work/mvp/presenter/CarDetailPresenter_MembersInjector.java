/*
 * Writes the three field dependencies into a CarDetailPresenter that already exists. injectMembers
 * takes one value from each stored provider and passes it to the static inject methods, which
 * assign the package-private fields directly. The factory calls those static methods itself after
 * constructing the presenter.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CarDetailPresenter_MembersInjector
    implements MembersInjector<CarDetailPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public CarDetailPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CarDetailPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new CarDetailPresenter_MembersInjector(
        errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  @Override
  public void injectMembers(CarDetailPresenter instance) {
    // Each call resolves the providers again, so a second injectMembers replaces the fields with
    // whatever the providers return at that time.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectErrorHandler(
      CarDetailPresenter instance, RxErrorHandler errorHandler) {
    // Direct assignment can reach the package-private field because this class shares the
    // presenter's package, and a null argument is stored as given.
    instance.errorHandler = errorHandler;
  }

  public static void injectAppManager(CarDetailPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(CarDetailPresenter instance, Application application) {
    instance.application = application;
  }
}
