/*
 * Dagger Factory for CreateOrderModelImpl. get goes through provideInstance, which fetches an
 * IRepositoryManager from the provider and returns a newly constructed model on each call, so this
 * class shares no instance. create and newCreateOrderModelImpl build the factory or the model
 * directly.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOrderModelImpl_Factory implements Factory<CreateOrderModelImpl> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CreateOrderModelImpl_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CreateOrderModelImpl get() {  
    return provideInstance(repositoryManagerProvider);
  }

  public static CreateOrderModelImpl provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CreateOrderModelImpl(repositoryManagerProvider.get());
  }

  public static CreateOrderModelImpl_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {  
    return new CreateOrderModelImpl_Factory(repositoryManagerProvider);
  }

  public static CreateOrderModelImpl newCreateOrderModelImpl(IRepositoryManager repositoryManager) {
    return new CreateOrderModelImpl(repositoryManager);
  }
}
