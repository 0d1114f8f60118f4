/*
 * Assigns CreateOrderPresenter's three package-visible injected fields from Providers.
 * injectMembers pulls one value from each provider and delegates to the static setters.
 * CreateOrderPresenter_Factory calls the same setters directly right after construction.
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
public final class CreateOrderPresenter_MembersInjector implements MembersInjector<CreateOrderPresenter> {
  // One provider per injected field. Each is read again on every injectMembers call, so
  // reinjecting takes whatever the provider returns at that moment.
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public CreateOrderPresenter_MembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CreateOrderPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new CreateOrderPresenter_MembersInjector(errorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CreateOrderPresenter instance) {
    // Fields are set in a fixed order. Each setter only assigns, so the order has no effect on the
    // result.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectErrorHandler(CreateOrderPresenter instance,
      RxErrorHandler errorHandler) {
    // Writes the field directly. This needs the field to be non-private and the presenter to be in
    // the same package as this class.
    instance.errorHandler = errorHandler;
  }

  public static void injectMAppManager(CreateOrderPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(CreateOrderPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
