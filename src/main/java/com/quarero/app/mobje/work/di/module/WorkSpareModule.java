/*
 * Connects WorkSpareContract.Model to WorkSpareImpl, so Dagger resolves the interface through the
 * implementation's own binding in the component.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.WorkSpareContract;
import com.quarero.app.mobje.work.mvp.model.WorkSpareImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorkSpareModule {

  @Binds
  abstract WorkSpareContract.Model bindWorkSpareModel(WorkSpareImpl model);
}
