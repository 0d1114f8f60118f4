/*
 * Injects the fragment's presenter. Each injectMembers call takes a value from the provider and
 * passes it to the base fragment's injector, which assigns mPresenter.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskRecentListFragment_MembersInjector
    implements MembersInjector<TaskRecentListFragment> {
  /**
   * Read on each injection, not when this object is built.
   */
  private final Provider<WorkListPresenter> provider;

  public TaskRecentListFragment_MembersInjector(Provider<WorkListPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<TaskRecentListFragment> create(
      Provider<WorkListPresenter> provider) {
    return new TaskRecentListFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(TaskRecentListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, provider.get());
  }
}
