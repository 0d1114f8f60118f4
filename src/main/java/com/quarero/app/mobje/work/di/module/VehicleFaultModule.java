/*
 * Lets Dagger inject VehicleFaultModellmpl wherever VehicleFaultContract.VehicleFaultModel is
 * declared as a dependency, so callers stay coded against the interface.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.VehicleFaultContract;
import com.quarero.app.mobje.work.mvp.model.VehicleFaultModellmpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class VehicleFaultModule {

  @Binds
  abstract VehicleFaultContract.VehicleFaultModel bindVehicleFaultModel(
      VehicleFaultModellmpl modellmpl);
}
