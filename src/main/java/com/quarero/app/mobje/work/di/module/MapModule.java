/*
 * Binds MapContract.MapModel to MapModellmpl so consumers of the map model depend on the interface
 * alone.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.MapContract;
import com.quarero.app.mobje.work.mvp.model.MapModellmpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MapModule {

  @Binds
  abstract MapContract.MapModel bindMapModel(MapModellmpl mapModellmpl);
}
