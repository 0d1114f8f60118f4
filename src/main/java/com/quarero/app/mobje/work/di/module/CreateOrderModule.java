/*
 * Binds CreateOrderContract.CreateOrderModel to CreateOrderModelImpl; @Binds needs no body because
 * Dagger aliases the interface to the implementation's own binding.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.CreateOrderContract;
import com.quarero.app.mobje.work.mvp.model.CreateOrderModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CreateOrderModule {

  @Binds
  abstract CreateOrderContract.CreateOrderModel bindCreateOrderModel(
      CreateOrderModelImpl orderModel);
}
