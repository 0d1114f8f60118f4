/*
 * Maps ChargingContract.Model to ChargingModelImpl for Dagger, so code that depends on the
 * interface receives that implementation.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.ChargingContract;
import com.quarero.app.mobje.work.mvp.model.ChargingModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChargingModule {

  @Binds
  abstract ChargingContract.Model bindChargingModel(ChargingModelImpl mModelImpl);
}
