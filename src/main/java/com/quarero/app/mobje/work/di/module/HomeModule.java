/*
 * Dagger alias from HomeContract.HomeModel to HomeModelImpl, which the component must be able to
 * build on its own.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.HomeContract;
import com.quarero.app.mobje.work.mvp.model.HomeModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeModule {

  @Binds
  abstract HomeContract.HomeModel bindHomeModel(HomeModelImpl model);
}
