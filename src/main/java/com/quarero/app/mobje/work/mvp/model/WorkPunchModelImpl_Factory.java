/*
 * Builds WorkPunchModelImpl objects for Dagger from a Provider of the repository manager held in a
 * final field. Every get() call fetches a manager from that provider and returns a new
 * WorkPunchModelImpl. The static create wraps a provider in a new factory, while newInstance skips
 * the provider and takes a resolved manager directly.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkPunchModelImpl_Factory implements Factory<WorkPunchModelImpl> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WorkPunchModelImpl_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WorkPunchModelImpl get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static WorkPunchModelImpl provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WorkPunchModelImpl(repositoryManagerProvider.get());
  }

  public static WorkPunchModelImpl_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WorkPunchModelImpl_Factory(repositoryManagerProvider);
  }

  public static WorkPunchModelImpl newInstance(IRepositoryManager repositoryManager) {
    return new WorkPunchModelImpl(repositoryManager);
  }
}
