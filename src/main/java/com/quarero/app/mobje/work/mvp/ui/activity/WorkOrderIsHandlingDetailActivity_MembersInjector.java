/*
 * Dagger members injector for the in-progress detail activity. It keeps a Provider of
 * WorkDetailPresenter and, on each injectMembers call, fetches a presenter from it and passes that
 * presenter with the activity to BaseActivity_MembersInjector.a. Instances are made through the
 * constructor or the static create factory.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkOrderIsHandlingDetailActivity_MembersInjector
    implements MembersInjector<WorkOrderIsHandlingDetailActivity> {
  private final Provider<WorkDetailPresenter> mPresenterProvider;

  public WorkOrderIsHandlingDetailActivity_MembersInjector(
      Provider<WorkDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkOrderIsHandlingDetailActivity> create(
      Provider<WorkDetailPresenter> mPresenterProvider) {
    return new WorkOrderIsHandlingDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkOrderIsHandlingDetailActivity instance) {
    // Provider.get is called once per injection, so whether activities share a presenter depends
    // on how the provider is scoped.
    BaseActivity_MembersInjector.a(instance, mPresenterProvider.get());
  }
}
