/*
 * Dagger Factory that builds CarDetailModellmpl from a Provider of IRepositoryManager. get
 * delegates to provideInstance, which asks the provider for a manager and constructs a new model
 * on every call; this class caches nothing. create builds the factory, and newCarDetailModellmpl
 * builds a model straight from a manager already in hand.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarDetailModellmpl_Factory implements Factory<CarDetailModellmpl> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CarDetailModellmpl_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CarDetailModellmpl get() {  
    return provideInstance(repositoryManagerProvider);
  }

  public static CarDetailModellmpl provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CarDetailModellmpl(repositoryManagerProvider.get());
  }

  public static CarDetailModellmpl_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {  
    return new CarDetailModellmpl_Factory(repositoryManagerProvider);
  }

  public static CarDetailModellmpl newCarDetailModellmpl(IRepositoryManager repositoryManager) {
    return new CarDetailModellmpl(repositoryManager);
  }
}
