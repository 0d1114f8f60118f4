/*
 * Dagger Factory for CarOfflineModellmpl. Each get call goes through provideInstance, which pulls
 * an IRepositoryManager from the stored provider and returns a fresh model, so instances are never
 * shared by this class itself. The static create and newCarOfflineModellmpl build the factory or
 * the model directly.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarOfflineModellmpl_Factory implements Factory<CarOfflineModellmpl> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CarOfflineModellmpl_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CarOfflineModellmpl get() {  
    return provideInstance(repositoryManagerProvider);
  }

  public static CarOfflineModellmpl provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CarOfflineModellmpl(repositoryManagerProvider.get());
  }

  public static CarOfflineModellmpl_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {  
    return new CarOfflineModellmpl_Factory(repositoryManagerProvider);
  }

  public static CarOfflineModellmpl newCarOfflineModellmpl(IRepositoryManager repositoryManager) {
    return new CarOfflineModellmpl(repositoryManager);
  }
}
