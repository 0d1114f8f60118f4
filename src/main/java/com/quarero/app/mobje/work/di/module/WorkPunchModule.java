/*
 * Maps WorkPunchContract.WorkPunchModel to WorkPunchModelImpl; the abstract method exists only for
 * Dagger's annotation processor and is never called at runtime.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.WorkPunchContract;
import com.quarero.app.mobje.work.mvp.model.WorkPunchModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorkPunchModule {

  @Binds
  abstract WorkPunchContract.WorkPunchModel bindWorkPunchModel(
      WorkPunchModelImpl workPunchModel);
}
