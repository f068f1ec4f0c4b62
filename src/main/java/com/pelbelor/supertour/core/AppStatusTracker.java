/*
 * init registers a new tracker with the Application, and the platform then calls its seven methods
 * at every lifecycle step of every activity. Each body is empty, so registering changes nothing
 * beyond those calls being made.
 */
package com.pelbelor.supertour.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity lifecycle callbacks that CustomApplication registers; none of them acts.
 */
public class AppStatusTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Each call adds another tracker, so calling init twice registers two.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new AppStatusTracker());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
