// Replacement for MVPArms (me.jessyan:arms, not served): the app's configuration classes, named in the
// manifest as <meta-data android:name="<class>" android:value="ConfigModule"/>.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

public interface ConfigModule {
    /** applyOptions */
    void a(Context context, GlobalConfigModule.Builder builder);

    /** injectAppLifecycle */
    void a(Context context, List<AppLifecycles> lifecycles);

    /** injectActivityLifecycle */
    void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    /** injectFragmentLifecycle */
    void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
