/*
 * Builds ForgetPasswordPresenter instances for dependency injection from five stored Providers.
 * Every get call creates a new presenter from the model and view providers, then assigns
 * errorHandler, mAppManager and mApplication through ForgetPasswordPresenter_MembersInjector's
 * static setters. create wraps providers into a factory. newInstance builds a presenter from its
 * constructor arguments alone.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.ForgetPasswordContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgetPasswordPresenter_Factory implements Factory {
  // Kept as Providers, not resolved values, so every presenter built fetches its dependencies at
  // creation time.
  private final Provider<ForgetPasswordContract.ForgetPasswordModel> modelProvider;

  private final Provider<ForgetPasswordContract.ForgetPasswordView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public ForgetPasswordPresenter_Factory(Provider<ForgetPasswordContract.ForgetPasswordModel> modelProvider,
      Provider<ForgetPasswordContract.ForgetPasswordView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  // The raw Factory type makes get return Object. createPresenter gives the same
  // ForgetPasswordPresenter already typed.
  @Override
  public Object get() {
    return createPresenter();
  }

  public ForgetPasswordPresenter createPresenter() {
    return createInstance(modelProvider, rootViewProvider, errorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  public static ForgetPasswordPresenter createInstance(Provider<ForgetPasswordContract.ForgetPasswordModel> modelProvider,
      Provider<ForgetPasswordContract.ForgetPasswordView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor arguments are resolved first, then the fields. mApplication, which
    // changePhone needs to read the stored user, is therefore only available after this sequence
    // completes.
    ForgetPasswordPresenter presenter = new ForgetPasswordPresenter(modelProvider.get(), rootViewProvider.get());
    ForgetPasswordPresenter_MembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    ForgetPasswordPresenter_MembersInjector.injectMAppManager(presenter, mAppManagerProvider.get());
    ForgetPasswordPresenter_MembersInjector.injectMApplication(presenter, mApplicationProvider.get());
    return presenter;
  }

  public static ForgetPasswordPresenter_Factory create(Provider<ForgetPasswordContract.ForgetPasswordModel> modelProvider,
      Provider<ForgetPasswordContract.ForgetPasswordView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new ForgetPasswordPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  public static ForgetPasswordPresenter newInstance(ForgetPasswordContract.ForgetPasswordModel model,
      ForgetPasswordContract.ForgetPasswordView rootView) {
    // Skips field injection. The returned presenter has null errorHandler and mApplication until
    // they are injected, and changePhone needs mApplication to read the user.
    return new ForgetPasswordPresenter(model, rootView);
  }
}
