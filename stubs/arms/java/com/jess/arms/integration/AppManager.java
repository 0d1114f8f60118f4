// Replacement for MVPArms (me.jessyan:arms, not served): the stack of live activities, kept by the
// activity callback AppDelegate registers.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public AppManager init(Application application) {
        this.application = application;
        return this;
    }

    public void addActivity(Activity activity) {
        // An activity already listed is added again, and nothing here is synchronized; MVPArms
        // skips duplicates and locks.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** getTopActivity: the most recently created activity that is not destroyed, or null. */
    public Activity d() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Starts from the top activity, or from the Application in a new task when there is none. */
    public void startActivity(Intent intent) {
        Activity top = d();
        if (top == null) {
            application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            top.startActivity(intent);
        }
    }

    /** killAll(excludeActivityClasses): finishes every activity whose class is not listed. */
    public void a(Class<?>... excludeActivityClasses) {
        List<Class<?>> keep = Arrays.asList(excludeActivityClasses);
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (!keep.contains(activity.getClass())) {
                it.remove();
                activity.finish();
            }
        }
    }

    /** killActivity(activityClass): finishes every activity of that class. */
    public void b(Class<?> activityClass) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(activityClass)) {
                it.remove();
                activity.finish();
            }
        }
    }
}
