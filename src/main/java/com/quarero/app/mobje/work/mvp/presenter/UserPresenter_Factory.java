/*
 * Creates UserPresenter objects for Dagger. Each get() call hands its five providers to
 * createPresenter, which asks each provider once, builds a new presenter from the model and view,
 * and then writes the error handler, app manager and application into it through the static
 * setters of UserPresenter_MembersInjector. So every get() returns a fresh presenter whose
 * injected fields are already set.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.UserContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  /**
   * Model and view feed the constructor; the other three providers feed only the field setters
   * after construction.
   */
  private final Provider<UserContract.UserModel> userModelProvider;

  private final Provider<UserContract.UserView> userViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public UserPresenter_Factory(
      Provider<UserContract.UserModel> userModelProvider,
      Provider<UserContract.UserView> userViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.userModelProvider = userModelProvider;
    this.userViewProvider = userViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserPresenter get() {
    // Delegates to the static path so get() and direct callers of createPresenter build the
    // presenter the same way.
    return createPresenter(userModelProvider, userViewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  public static UserPresenter_Factory create(
      Provider<UserContract.UserModel> userModelProvider,
      Provider<UserContract.UserView> userViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new UserPresenter_Factory(userModelProvider, userViewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Only runs the constructor, so errorHandler, appManager and application stay unset until a
   * members injector fills them.
   */
  public static UserPresenter newInstance(UserContract.UserModel model, UserContract.UserView rootView) {
    return new UserPresenter(model, rootView);
  }

  public static UserPresenter createPresenter(
      Provider<UserContract.UserModel> userModelProvider,
      Provider<UserContract.UserView> userViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Construction must come first because the setters below write fields of this instance; the
    // providers are read in parameter order, one get() each.
    UserPresenter instance = new UserPresenter(userModelProvider.get(), userViewProvider.get());
    UserPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    UserPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    UserPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
