/*
 * Dagger factory for VehicleFaultModellmpl. get() delegates to provide(), which resolves the
 * manager provider at call time and builds a new model each time; create() wraps a provider, and
 * newInstance() uses a manager the caller has already resolved.
 */
package com.quarero.app.mobje.work.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleFaultModellmpl_Factory implements Factory<VehicleFaultModellmpl> {
  private final Provider<IRepositoryManager> managerProvider;

  public VehicleFaultModellmpl_Factory(Provider<IRepositoryManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public VehicleFaultModellmpl get() {
    return provide(managerProvider);
  }

  public static VehicleFaultModellmpl provide(Provider<IRepositoryManager> managerProvider) {
    return new VehicleFaultModellmpl(managerProvider.get());
  }

  public static VehicleFaultModellmpl_Factory create(Provider<IRepositoryManager> managerProvider) {
    return new VehicleFaultModellmpl_Factory(managerProvider);
  }

  public static VehicleFaultModellmpl newInstance(IRepositoryManager repositoryManager) {
    return new VehicleFaultModellmpl(repositoryManager);
  }
}
