/*
 * Dagger Factory for ChargingModelImpl. get calls provideInstance, which takes an
 * IRepositoryManager from the stored provider and constructs a new model each time; no instance is
 * kept here. create wraps a provider in a factory, and newChargingModelImpl constructs a model
 * straight from a manager.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargingModelImpl_Factory implements Factory<ChargingModelImpl> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ChargingModelImpl_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ChargingModelImpl get() {  
    return provideInstance(repositoryManagerProvider);
  }

  public static ChargingModelImpl provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ChargingModelImpl(repositoryManagerProvider.get());
  }

  public static ChargingModelImpl_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {  
    return new ChargingModelImpl_Factory(repositoryManagerProvider);
  }

  public static ChargingModelImpl newChargingModelImpl(IRepositoryManager repositoryManager) {
    return new ChargingModelImpl(repositoryManager);
  }
}
