/*
 * Dagger members injector for the wait-handle list activity. It keeps a Provider of
 * WorkDetailPresenter and, on each injectMembers call, fetches a presenter from it and passes that
 * presenter with the activity to BaseActivity_MembersInjector.a. Instances are made through the
 * constructor or the static create factory.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkOrderWaitHandleListActivity_MembersInjector
    implements MembersInjector<WorkOrderWaitHandleListActivity> {
  private final Provider<WorkDetailPresenter> mPresenterProvider;

  public WorkOrderWaitHandleListActivity_MembersInjector(
      Provider<WorkDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkOrderWaitHandleListActivity> create(
      Provider<WorkDetailPresenter> mPresenterProvider) {
    return new WorkOrderWaitHandleListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkOrderWaitHandleListActivity instance) {
    // Provider.get is called once per injection, so whether activities share a presenter depends
    // on how the provider is scoped.
    BaseActivity_MembersInjector.a(instance, mPresenterProvider.get());
  }
}
