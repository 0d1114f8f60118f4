/*
 * Builds MapSearchPresenter instances for Dagger. get delegates to createWithMembers, which
 * constructs the presenter from the model and view providers. It then sets the error handler,
 * AppManager and Application through MapSearchPresenter_MembersInjector's static setters. Each get
 * call asks every provider again and returns a new presenter.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.MapSearchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MapSearchPresenter_Factory implements Factory<MapSearchPresenter> {
  /**
   * The five providers are stored as given and read only when a presenter is built, so the
   * providers' own scoping decides whether the model, view and other values are shared.
   */
  private final Provider<MapSearchContract.MapSearchModel> modelProvider;
  private final Provider<MapSearchContract.MapSearchView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;

  public MapSearchPresenter_Factory(Provider<MapSearchContract.MapSearchModel> modelProvider,
      Provider<MapSearchContract.MapSearchView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MapSearchPresenter get() {
    return createPresenter();
  }

  public MapSearchPresenter createPresenter() {
    return createWithMembers(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  public static MapSearchPresenter_Factory create(
      Provider<MapSearchContract.MapSearchModel> modelProvider,
      Provider<MapSearchContract.MapSearchView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new MapSearchPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Builds from constructor arguments only; the three injected fields stay null until a members
   * injector fills them.
   */
  public static MapSearchPresenter newInstance(MapSearchContract.MapSearchModel model,
      MapSearchContract.MapSearchView rootView) {
    return new MapSearchPresenter(model, rootView);
  }

  public static MapSearchPresenter createWithMembers(
      Provider<MapSearchContract.MapSearchModel> modelProvider,
      Provider<MapSearchContract.MapSearchView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // The constructor runs first because the field setters need an existing instance; the fields
    // are then set in the order errorHandler, appManager, application.
    MapSearchPresenter mapSearchPresenter = new MapSearchPresenter(modelProvider.get(), viewProvider.get());
    MapSearchPresenter_MembersInjector.injectErrorHandler(mapSearchPresenter, errorHandlerProvider.get());
    MapSearchPresenter_MembersInjector.injectAppManager(mapSearchPresenter, appManagerProvider.get());
    MapSearchPresenter_MembersInjector.injectApplication(mapSearchPresenter, applicationProvider.get());
    return mapSearchPresenter;
  }
}
