/*
 * Dagger factory for MapSearchModellmpl. get() forwards to provide(), which resolves the provider
 * each time and so returns a new model per call; create() wraps a provider, and newInstance()
 * bypasses it with a manager that is already resolved.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapSearchModellmpl_Factory implements Factory<MapSearchModellmpl> {
  private final Provider<IRepositoryManager> managerProvider;

  public MapSearchModellmpl_Factory(Provider<IRepositoryManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public MapSearchModellmpl get() {
    return provide(managerProvider);
  }

  public static MapSearchModellmpl provide(Provider<IRepositoryManager> managerProvider) {
    return new MapSearchModellmpl(managerProvider.get());
  }

  public static MapSearchModellmpl_Factory create(Provider<IRepositoryManager> managerProvider) {
    return new MapSearchModellmpl_Factory(managerProvider);
  }

  public static MapSearchModellmpl newInstance(IRepositoryManager repositoryManager) {
    return new MapSearchModellmpl(repositoryManager);
  }
}
