/*
 * Points UserContract's UserModel, LoginModel and RegisterModel at the one class UserModelImpl;
 * these unscoped @Binds methods leave instance sharing to that class's own scope.
 */
package com.quarero.app.mobje.work.di.module;

import com.quarero.app.mobje.work.mvp.contract.UserContract;
import com.quarero.app.mobje.work.mvp.model.UserModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserModule {

  @Binds
  abstract UserContract.UserModel bindUserModel(UserModelImpl model);

  @Binds
  abstract UserContract.LoginModel bindLoginModel(UserModelImpl model);

  @Binds
  abstract UserContract.RegisterModel bindRegisterModel(UserModelImpl model);
}
