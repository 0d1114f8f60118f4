// Replacement for MVPArms (me.jessyan:arms, not served): what BaseApplication does at start. It reads
// the <meta-data android:value="ConfigModule"> entries of the manifest in the order they are written
// (the metaData Bundle of PackageManager.getApplicationInfo keeps them in hash order, not manifest
// order, so the manifest itself is read), creates each ConfigModule and asks it for its lifecycles;
// in onCreate it lets each one fill the GlobalConfigModule, builds the AppComponent, registers the
// activity callbacks (its own first: it keeps AppManager's activity stack and registers the
// fragment callbacks on every FragmentActivity) and runs the AppLifecycles.
package com.jess.arms.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public final class AppDelegate implements AppLifecycles {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final List<ConfigModule> modules;
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    public AppDelegate(Context context) {
        modules = parseModules(context);
        for (ConfigModule module : modules) {
            module.a(context, appLifecycles);
            module.b(context, activityLifecycles);
        }
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void a(Context base) {
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.a(base);
        }
    }

    @Override
    public void a(Application application) {
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : modules) {
            module.a(application, builder);
            module.c(application, fragmentLifecycles);
        }
        AppManager appManager = AppManager.getAppManager().init(application);
        appComponent = new AppComponent(application, appManager, builder.build());
        application.registerActivityLifecycleCallbacks(new ActivityLifecycle(appManager, fragmentLifecycles));
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.a(application);
        }
    }

    /**
     * Unlike MVPArms, which also unregisters the activity callbacks it added on termination, this
     * stub only passes onTerminate on to the AppLifecycles and leaves every callback registered.
     */
    @Override
    public void b(Application application) {
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.b(application);
        }
    }

    private static List<ConfigModule> parseModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try (XmlResourceParser manifest = context.getAssets().openXmlResourceParser("AndroidManifest.xml")) {
            for (int event = manifest.getEventType(); event != XmlPullParser.END_DOCUMENT; event = manifest.next()) {
                if (event == XmlPullParser.START_TAG && "meta-data".equals(manifest.getName())
                        && "ConfigModule".equals(manifest.getAttributeValue(ANDROID_NS, "value"))) {
                    String className = manifest.getAttributeValue(ANDROID_NS, "name");
                    modules.add((ConfigModule) Class.forName(className).getDeclaredConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to create the ConfigModules named in AndroidManifest.xml", e);
        }
        return modules;
    }

    private static final class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        private final AppManager appManager;
        private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;

        ActivityLifecycle(AppManager appManager, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
            this.appManager = appManager;
            this.fragmentLifecycles = fragmentLifecycles;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            appManager.addActivity(activity);
            if (activity instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                    fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            appManager.removeActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        /**
         * Resuming an activity does nothing here, unlike MVPArms, which records it as the
         * AppManager's current activity; here the top activity is just the last one created that
         * is not yet destroyed.
         */
        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
