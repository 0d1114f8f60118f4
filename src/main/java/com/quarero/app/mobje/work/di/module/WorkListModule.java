/*
 * Binds WorkListContract.Model to WorkListImpl, so injecting the interface yields an instance of
 * that class.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.WorkListContract;
import com.quarero.app.mobje.work.mvp.model.WorkListImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorkListModule {

  @Binds
  abstract WorkListContract.Model bindWorkListModel(WorkListImpl mWorkListModel);
}
