/*
 * Gives a WorkDetailActivity its WorkDetailPresenter. The provider passed to the constructor or to
 * create is kept. Each injectMembers call takes one presenter from it and hands that to the base
 * activity's injectMPresenter.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkDetailActivity_MembersInjector implements MembersInjector<WorkDetailActivity> {
  private final Provider<WorkDetailPresenter> presenterProvider;

  public WorkDetailActivity_MembersInjector(Provider<WorkDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkDetailActivity> create(Provider<WorkDetailPresenter> presenterProvider) {
    return new WorkDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WorkDetailActivity instance) {
    // Provider.get runs on each injection, so injecting the same activity again may give it
    // another presenter unless the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
