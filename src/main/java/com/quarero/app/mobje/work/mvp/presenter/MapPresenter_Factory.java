/*
 * Dagger factory for MapPresenter, holding one Provider per dependency. It builds the presenter
 * from the model and view through its constructor, then sets the three injected fields through
 * MapPresenter_MembersInjector before returning it. get delegates to the static provideInstance,
 * so each call asks every provider again and builds a new MapPresenter.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.MapContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public  final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<MapContract.MapModel> modelProvider;

  private final Provider<MapContract.MapView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public MapPresenter_Factory(
      Provider<MapContract.MapModel> modelProvider,
      Provider<MapContract.MapView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MapPresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  public static MapPresenter provideInstance(
      Provider<MapContract.MapModel> modelProvider,
      Provider<MapContract.MapView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Constructor injection has to come first; the field setters need an existing instance to
    // write into.
    MapPresenter instance =
        new MapPresenter(modelProvider.get(), viewProvider.get());
    // Same order as MapPresenter_MembersInjector.injectMembers: error handler, app manager,
    // application.
    MapPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MapPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    MapPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MapPresenter_Factory create(
      Provider<MapContract.MapModel> modelProvider,
      Provider<MapContract.MapView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Stores the providers only; nothing is resolved until get is called.
    return new MapPresenter_Factory(
        modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * No field injection happens here, so exceptionHandler, appManager and application stay null on
   * the result until they are set separately.
   */
  public static MapPresenter newInstance(MapContract.MapModel model, MapContract.MapView rootView) {
    return new MapPresenter(model, rootView);
  }
}
