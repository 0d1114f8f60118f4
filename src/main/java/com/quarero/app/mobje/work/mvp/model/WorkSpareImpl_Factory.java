/*
 * Builds WorkSpareImpl objects for Dagger from a stored Provider of the repository manager. Each
 * get() call pulls a manager from that provider and constructs a fresh WorkSpareImpl, holding no
 * instance itself. The static create wraps a provider in a factory, and newInstance builds from an
 * already resolved manager.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSpareImpl_Factory implements Factory<WorkSpareImpl> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WorkSpareImpl_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WorkSpareImpl get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static WorkSpareImpl provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WorkSpareImpl(repositoryManagerProvider.get());
  }

  public static WorkSpareImpl_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WorkSpareImpl_Factory(repositoryManagerProvider);
  }

  public static WorkSpareImpl newInstance(IRepositoryManager repositoryManager) {
    return new WorkSpareImpl(repositoryManager);
  }
}
