/*
 * Dagger factory for MapModellmpl. get() delegates to provide(), which resolves the manager
 * provider on each call and builds a new model; create() wraps a provider, and newInstance()
 * accepts a manager that is already resolved.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapModellmpl_Factory implements Factory<MapModellmpl> {
  private final Provider<IRepositoryManager> managerProvider;

  public MapModellmpl_Factory(Provider<IRepositoryManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public MapModellmpl get() {
    return provide(managerProvider);
  }

  public static MapModellmpl provide(Provider<IRepositoryManager> managerProvider) {
    return new MapModellmpl(managerProvider.get());
  }

  public static MapModellmpl_Factory create(Provider<IRepositoryManager> managerProvider) {
    return new MapModellmpl_Factory(managerProvider);
  }

  public static MapModellmpl newInstance(IRepositoryManager repositoryManager) {
    return new MapModellmpl(repositoryManager);
  }
}
