/*
 * Dagger binding for map search: requests for MapSearchContract.MapSearchModel are answered with a
 * MapSearchModellmpl built by the component.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.MapSearchContract;
import com.quarero.app.mobje.work.mvp.model.MapSearchModellmpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MapSearchModule {

  @Binds
  abstract MapSearchContract.MapSearchModel bindMapSearchModel(MapSearchModellmpl mapSearchModel);
}
