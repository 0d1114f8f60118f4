/*
 * Builds WorkListImpl objects for Dagger from a stored Provider of the repository manager. Each
 * get() call resolves that provider and constructs a new WorkListImpl, keeping nothing between
 * calls. The static create makes a factory around a provider, and newInstance constructs from a
 * manager the caller already holds.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkListImpl_Factory implements Factory<WorkListImpl> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WorkListImpl_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WorkListImpl get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static WorkListImpl provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WorkListImpl(repositoryManagerProvider.get());
  }

  public static WorkListImpl_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WorkListImpl_Factory(repositoryManagerProvider);
  }

  public static WorkListImpl newInstance(IRepositoryManager repositoryManager) {
    return new WorkListImpl(repositoryManager);
  }
}
