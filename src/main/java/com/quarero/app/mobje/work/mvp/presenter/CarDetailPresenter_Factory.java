/*
 * Builds CarDetailPresenter instances for the dependency graph from five providers. get()
 * delegates to the static provideInstance, which constructs the presenter with the model and view
 * and then sets the error handler, app manager and application through
 * CarDetailPresenter_MembersInjector. newPresenter skips that second step and returns a presenter
 * whose three injected fields are null. create is the static way to wrap the providers in a
 * factory.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.CarDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CarDetailPresenter_Factory implements Factory<CarDetailPresenter> {
  /**
   * The providers are kept unresolved, so every get() asks each of them again, and whether the
   * same object comes back is up to the provider.
   */
  private final Provider<CarDetailContract.CarDetailModel> modelProvider;

  private final Provider<CarDetailContract.CarDetailView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public CarDetailPresenter_Factory(
      Provider<CarDetailContract.CarDetailModel> modelProvider,
      Provider<CarDetailContract.CarDetailView> viewProvider,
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
  public CarDetailPresenter get() {
    return provideInstance(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider);
  }

  public static CarDetailPresenter provideInstance(
      Provider<CarDetailContract.CarDetailModel> modelProvider,
      Provider<CarDetailContract.CarDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Construction must come first because the field setters need an existing instance.
    CarDetailPresenter instance = new CarDetailPresenter(modelProvider.get(), viewProvider.get());
    // The fields are set in the same order that CarDetailPresenter_MembersInjector.injectMembers
    // uses.
    CarDetailPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    CarDetailPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    CarDetailPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CarDetailPresenter_Factory create(
      Provider<CarDetailContract.CarDetailModel> modelProvider,
      Provider<CarDetailContract.CarDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new CarDetailPresenter_Factory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider);
  }

  /**
   * The caller must fill errorHandler, appManager and application itself, for example with the
   * static inject methods, before loadCarDetail hands errorHandler to its observer.
   */
  public static CarDetailPresenter newPresenter(
      CarDetailContract.CarDetailModel model, CarDetailContract.CarDetailView rootView) {
    return new CarDetailPresenter(model, rootView);
  }
}
