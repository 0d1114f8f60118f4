/*
 * Produces WorkPunchPresenter objects for the injection graph. The factory holds a Provider for
 * the punch model, the punch view and three shared services. On each get() it resolves the model
 * and view to call the constructor. It then resolves the error handler, app manager and
 * application and writes them into the presenter through WorkPunchPresenter_MembersInjector. The
 * constructor runs before those three fields are filled, so it must not depend on them.
 */
package com.quarero.app.mobje.work.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.quarero.app.mobje.work.mvp.contract.WorkPunchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkPunchPresenter_Factory implements Factory<WorkPunchPresenter> {
  private final Provider<WorkPunchContract.WorkPunchModel> modelProvider;

  private final Provider<WorkPunchContract.WorkPunchView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public WorkPunchPresenter_Factory(
      Provider<WorkPunchContract.WorkPunchModel> modelProvider,
      Provider<WorkPunchContract.WorkPunchView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Hands the stored providers to the static builder, keeping instance-based and static creation
   * identical.
   */
  @Override
  public WorkPunchPresenter get() {
    return createInjectedPresenter(
        modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Wraps the providers as given; nothing is resolved until get() asks for a presenter.
   */
  public static WorkPunchPresenter_Factory create(
      Provider<WorkPunchContract.WorkPunchModel> modelProvider,
      Provider<WorkPunchContract.WorkPunchView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new WorkPunchPresenter_Factory(
        modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Builds the presenter from a ready model and view only. The three injected fields stay unset,
   * so submitPunch would pass a null handler to the response observer unless the caller fills them
   * first.
   */
  public static WorkPunchPresenter newPresenter(
      WorkPunchContract.WorkPunchModel model, WorkPunchContract.WorkPunchView view) {
    return new WorkPunchPresenter(model, view);
  }

  public static WorkPunchPresenter createInjectedPresenter(
      Provider<WorkPunchContract.WorkPunchModel> modelProvider,
      Provider<WorkPunchContract.WorkPunchView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Construction comes first because the model and view are constructor arguments. Each later
    // setter call then writes one field into the presenter that now exists, in the order error
    // handler, app manager, application.
    WorkPunchPresenter presenter = new WorkPunchPresenter(modelProvider.get(), viewProvider.get());
    WorkPunchPresenter_MembersInjector.injectErrorHandler(presenter, rxErrorHandlerProvider.get());
    WorkPunchPresenter_MembersInjector.injectAppManager(presenter, appManagerProvider.get());
    WorkPunchPresenter_MembersInjector.injectApplication(presenter, applicationProvider.get());
    return presenter;
  }
}
