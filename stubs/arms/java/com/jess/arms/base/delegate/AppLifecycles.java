// Replacement for MVPArms (me.jessyan:arms, not served): Application hooks a ConfigModule adds.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

public interface AppLifecycles {
    /** attachBaseContext */
    void a(@NonNull Context base);

    /** onCreate */
    void a(@NonNull Application application);

    /** onTerminate */
    void b(@NonNull Application application);
}
