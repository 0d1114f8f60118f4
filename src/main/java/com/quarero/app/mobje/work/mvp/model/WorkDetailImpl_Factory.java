/*
 * Builds WorkDetailImpl objects for Dagger from a Provider of the repository manager kept in a
 * final field. Each get() call asks that provider for a manager and passes it to a new
 * WorkDetailImpl, caching nothing itself. The static create wraps a provider in a factory, and
 * newInstance builds from a manager that is already resolved.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkDetailImpl_Factory implements Factory<WorkDetailImpl> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WorkDetailImpl_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WorkDetailImpl get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static WorkDetailImpl provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WorkDetailImpl(repositoryManagerProvider.get());
  }

  public static WorkDetailImpl_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WorkDetailImpl_Factory(repositoryManagerProvider);
  }

  public static WorkDetailImpl newInstance(IRepositoryManager repositoryManager) {
    return new WorkDetailImpl(repositoryManager);
  }
}
