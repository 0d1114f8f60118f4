/*
 * Dagger factory for WorkSparePresenter. It keeps one Provider per dependency, and on each get()
 * it builds a presenter from the model and view providers and then fills its three fields through
 * WorkSparePresenter_MembersInjector. newInstance only runs the constructor, so its result keeps
 * null fields until it is injected separately.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.WorkSpareContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkSparePresenter_Factory implements Factory<WorkSparePresenter> {
  private final Provider<WorkSpareContract.Model> modelProvider;

  private final Provider<WorkSpareContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public WorkSparePresenter_Factory(
      Provider<WorkSpareContract.Model> modelProvider, 
      Provider<WorkSpareContract.View> viewProvider, 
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
  public WorkSparePresenter get() {
    // Each call builds a fresh presenter; this class keeps no cached instance.
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  public static WorkSparePresenter_Factory create(Provider<WorkSpareContract.Model> modelProvider, Provider<WorkSpareContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
     return new WorkSparePresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Constructor-only path: errorHandler, appManager and application stay null until injectMembers
   * or the static inject methods set them.
   */
  public static WorkSparePresenter newInstance(WorkSpareContract.Model model, WorkSpareContract.View rootView) {
    return new WorkSparePresenter(model, rootView);
  }

  /**
   * Construction has to come first, since the field setters need an instance. Fields are then
   * filled in the same order injectMembers uses: error handler, app manager, application.
   */
  public static WorkSparePresenter provideInstance(Provider<WorkSpareContract.Model> modelProvider, Provider<WorkSpareContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    WorkSparePresenter instance = new WorkSparePresenter(modelProvider.get(), viewProvider.get());
    WorkSparePresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    WorkSparePresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    WorkSparePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
