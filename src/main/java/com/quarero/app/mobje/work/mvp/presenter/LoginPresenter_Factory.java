/*
 * Dagger factory that builds LoginPresenter from five providers. get() delegates to
 * createPresenter, which passes the login model and user view to the constructor and then sets
 * errorHandler, appManager and application through the static setters of
 * LoginPresenter_MembersInjector. Providers are resolved only inside get(), and each call returns
 * a new presenter.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.UserContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<UserContract.LoginModel> loginModelProvider;

  private final Provider<UserContract.UserView> userViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without resolving any of them.
   */
  public LoginPresenter_Factory(
      Provider<UserContract.LoginModel> loginModelProvider,
      Provider<UserContract.UserView> userViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.loginModelProvider = loginModelProvider;
    this.userViewProvider = userViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves all five providers again and builds a new LoginPresenter.
   */
  @Override
  public LoginPresenter get() {
    return createPresenter(loginModelProvider, userViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  public static LoginPresenter_Factory create(
      Provider<UserContract.LoginModel> loginModelProvider,
      Provider<UserContract.UserView> userViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Static entry point that wraps the given providers in a new factory.
    return new LoginPresenter_Factory(loginModelProvider, userViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Builds the presenter without field injection. Its onCreate and login use appManager, so
   * LoginPresenter_MembersInjector must set the fields before those run.
   */
  public static LoginPresenter newLoginPresenter(UserContract.LoginModel model, UserContract.UserView view) {
    return new LoginPresenter(model, view);
  }

  public static LoginPresenter createPresenter(
      Provider<UserContract.LoginModel> loginModelProvider,
      Provider<UserContract.UserView> userViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // The constructor runs first because the three fields are not constructor parameters. They are
    // set right after, in the order errorHandler, appManager, application.
    LoginPresenter instance = new LoginPresenter(loginModelProvider.get(), userViewProvider.get());
    LoginPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    LoginPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
