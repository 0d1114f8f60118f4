/*
 * Fills MapSearchPresenter's three @Inject fields after construction. injectMembers reads each
 * provider once per call and hands the value to a static setter that writes the package-private
 * field directly. MapSearchPresenter_Factory reuses those same setters when it builds a presenter.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MapSearchPresenter_MembersInjector implements MembersInjector<MapSearchPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;

  public MapSearchPresenter_MembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MapSearchPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new MapSearchPresenter_MembersInjector(errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Calling this again on the same presenter replaces all three fields with fresh provider values.
   */
  @Override
  public void injectMembers(MapSearchPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Writes the value as given, including null, so a null provider value leaves the presenter's
   * later observers without an error handler.
   */
  public static void injectErrorHandler(MapSearchPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppManager(MapSearchPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(MapSearchPresenter instance, Application application) {
    instance.application = application;
  }
}
