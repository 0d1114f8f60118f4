/*
 * Fills MapPresenter's field-injected members: injectMembers takes one value from each of the
 * three providers and writes it through the static inject methods. MapPresenter_Factory also calls
 * these inject methods directly after building a presenter. They assign package-private fields,
 * which works only because this class sits in the presenter's own package.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public  final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public MapPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MapPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new MapPresenter_MembersInjector(
        errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    // Each call reads the providers again, so injecting the same presenter twice may replace the
    // earlier references.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * A plain assignment: whatever is passed, null included, is stored as it is.
   */
  public static void injectErrorHandler(MapPresenter instance, RxErrorHandler errorHandler) {
    instance.exceptionHandler = errorHandler;
  }

  public static void injectAppManager(MapPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(MapPresenter instance, Application application) {
    instance.application = application;
  }
}
