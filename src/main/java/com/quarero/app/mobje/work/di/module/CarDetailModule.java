/*
 * Tells Dagger to supply CarDetailModellmpl wherever CarDetailContract.CarDetailModel is
 * requested, with no provider body to write.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.CarDetailContract;
import com.quarero.app.mobje.work.mvp.model.CarDetailModellmpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CarDetailModule {

  @Binds
  abstract CarDetailContract.CarDetailModel bindCarDetailModel(CarDetailModellmpl modellmpl);
}
