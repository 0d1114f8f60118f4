/*
 * Dagger binding that answers requests for CarOfflineContract.CarOfflineModel with
 * CarOfflineModellmpl, which must itself be obtainable from the same component.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.CarOfflineContract;
import com.quarero.app.mobje.work.mvp.model.CarOfflineModellmpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CarOfflineModule {

  @Binds
  abstract CarOfflineContract.CarOfflineModel bindCarOfflineModel(
      CarOfflineModellmpl modellmpl);
}
