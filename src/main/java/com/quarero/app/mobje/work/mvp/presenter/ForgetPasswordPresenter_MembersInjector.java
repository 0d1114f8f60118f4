/*
 * Assigns ForgetPasswordPresenter's three package-visible injected fields. injectMembers takes one
 * value from each stored provider and passes it to the matching static setter.
 * ForgetPasswordPresenter_Factory calls the same setters directly after building a presenter.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgetPasswordPresenter_MembersInjector implements MembersInjector<ForgetPasswordPresenter> {
  // One provider per injected field. Each is queried again on every injectMembers call.
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public ForgetPasswordPresenter_MembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ForgetPasswordPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new ForgetPasswordPresenter_MembersInjector(errorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordPresenter instance) {
    // Each setter only assigns its own field, so the order of these three calls has no effect on
    // the result.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectErrorHandler(ForgetPasswordPresenter instance,
      RxErrorHandler errorHandler) {
    // Direct field write. This needs the field to be non-private and the presenter to share this
    // class's package.
    instance.errorHandler = errorHandler;
  }

  public static void injectMAppManager(ForgetPasswordPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(ForgetPasswordPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
