/*
 * Builds CreateOrderPresenter instances for dependency injection. It keeps one Provider per
 * dependency. Each get call constructs a new presenter from the model and view providers, then
 * fills the three field-injected members through CreateOrderPresenter_MembersInjector. The static
 * create wraps providers into a factory. newInstance uses constructor arguments only and leaves
 * the injected fields unset.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.CreateOrderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateOrderPresenter_Factory implements Factory {
  // Providers are stored rather than their values, so every presenter built pulls fresh values.
  // Whether those values are shared between presenters depends on each provider's own scoping.
  private final Provider<CreateOrderContract.CreateOrderModel> modelProvider;

  private final Provider<CreateOrderContract.CreateOrderView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public CreateOrderPresenter_Factory(
      Provider<CreateOrderContract.CreateOrderModel> modelProvider,
      Provider<CreateOrderContract.CreateOrderView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  // The class implements the raw Factory type, so get returns Object and callers must cast.
  // createPresenter gives the same result already typed.
  @Override
  public Object get() {
    return createPresenter();
  }

  public CreateOrderPresenter createPresenter() {
    return createInstance(modelProvider, rootViewProvider, errorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  public static CreateOrderPresenter createInstance(
      Provider<CreateOrderContract.CreateOrderModel> modelProvider,
      Provider<CreateOrderContract.CreateOrderView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    // Constructor dependencies are resolved first, and the three fields are assigned only after
    // the object exists. Because of this, errorHandler, mAppManager and mApplication are still
    // null while the constructor runs.
    CreateOrderPresenter presenter = new CreateOrderPresenter(modelProvider.get(), rootViewProvider.get());
    CreateOrderPresenter_MembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    CreateOrderPresenter_MembersInjector.injectMAppManager(presenter, mAppManagerProvider.get());
    CreateOrderPresenter_MembersInjector.injectMApplication(presenter, mApplicationProvider.get());
    return presenter;
  }

  public static CreateOrderPresenter_Factory create(
      Provider<CreateOrderContract.CreateOrderModel> modelProvider,
      Provider<CreateOrderContract.CreateOrderView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new CreateOrderPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  // Unlike createInstance, this leaves errorHandler, mAppManager and mApplication null. The caller
  // must inject them before any method hands errorHandler to a response observer.
  public static CreateOrderPresenter newInstance(CreateOrderContract.CreateOrderModel model,
      CreateOrderContract.CreateOrderView rootView) {
    return new CreateOrderPresenter(model, rootView);
  }
}
