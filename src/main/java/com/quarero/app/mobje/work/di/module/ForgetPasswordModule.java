/*
 * Supplies ForgetPasswordModelImpl for ForgetPasswordContract.ForgetPasswordModel, so swapping the
 * implementation only means changing this parameter type, not the code that injects the interface.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.ForgetPasswordContract;
import com.quarero.app.mobje.work.mvp.model.ForgetPasswordModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ForgetPasswordModule {

  @Binds
  abstract ForgetPasswordContract.ForgetPasswordModel bindForgetPasswordModel(
      ForgetPasswordModelImpl forgetPasswordModel);
}
