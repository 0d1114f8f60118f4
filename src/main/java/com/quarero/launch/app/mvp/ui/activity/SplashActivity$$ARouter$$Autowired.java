/*
 * Fills SplashActivity's workService by looking up the path given in its @Autowired annotation;
 * SplashActivity.initData calls it through ARouter before anything reads the field.
 */
package com.quarero.launch.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import me.jessyan.armscomponent.commonservice.work.service.WorkService;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than a SplashActivity makes this cast throw.
    SplashActivity substitute = (SplashActivity)target;
    substitute.workService = (WorkService) ARouter.getInstance().build("/work/service/WorkService").navigation();
  }
}
