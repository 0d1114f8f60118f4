/*
 * Aliases WorkDetailContract.Model to WorkDetailImpl for Dagger; the implementation type must be
 * obtainable from the same component graph.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.WorkDetailContract;
import com.quarero.app.mobje.work.mvp.model.WorkDetailImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorkDetailModule {

  @Binds
  abstract WorkDetailContract.Model bindWorkDetailModel(WorkDetailImpl workDetailImpl);
}
