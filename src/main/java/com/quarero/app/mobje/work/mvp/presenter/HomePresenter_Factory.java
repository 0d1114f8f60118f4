/*
 * Dagger factory that builds HomePresenter from five providers. get() delegates to
 * createPresenter, which passes the model and view to the constructor and then fills the three
 * field dependencies through the static setters of HomePresenter_MembersInjector. No provider is
 * resolved until get() runs, and each get() call builds a new presenter.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.HomeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeContract.HomeModel> homeModelProvider;

  private final Provider<HomeContract.HomeView> homeViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public HomePresenter_Factory(
      Provider<HomeContract.HomeModel> homeModelProvider,
      Provider<HomeContract.HomeView> homeViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.homeModelProvider = homeModelProvider;
    this.homeViewProvider = homeViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves all five providers again and returns a new HomePresenter.
   */
  @Override
  public HomePresenter get() {
    return createPresenter(homeModelProvider, homeViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  public static HomePresenter_Factory create(
      Provider<HomeContract.HomeModel> homeModelProvider,
      Provider<HomeContract.HomeView> homeViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Static entry point that wraps the given providers in a new factory.
    return new HomePresenter_Factory(homeModelProvider, homeViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Builds the presenter without field injection. errorHandler, appManager and application stay
   * null until HomePresenter_MembersInjector sets them.
   */
  public static HomePresenter newHomePresenter(HomeContract.HomeModel model, HomeContract.HomeView rootView) {
    return new HomePresenter(model, rootView);
  }

  public static HomePresenter createPresenter(
      Provider<HomeContract.HomeModel> homeModelProvider,
      Provider<HomeContract.HomeView> homeViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // The constructor has to run first because the three fields are not constructor parameters.
    // They are filled in right after, in the order errorHandler, appManager, application.
    HomePresenter instance = new HomePresenter(homeModelProvider.get(), homeViewProvider.get());
    HomePresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    HomePresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    HomePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
