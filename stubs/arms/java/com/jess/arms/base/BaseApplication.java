// Replacement for MVPArms (me.jessyan:arms, not served): the Application named in the manifest; it
// hands its lifecycle to AppDelegate and gives out the AppComponent.
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;

public class BaseApplication extends Application {
    private AppDelegate appDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appDelegate = new AppDelegate(base);
        appDelegate.a(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appDelegate.a(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appDelegate.b(this);
    }

    public AppComponent getAppComponent() {
        return appDelegate.getAppComponent();
    }
}
