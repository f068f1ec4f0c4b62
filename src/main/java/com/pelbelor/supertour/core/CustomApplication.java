/*
 * Initialises AppStatusTracker with this Application when the app process starts.
 */
package com.pelbelor.supertour.core;

import android.app.Application;

public class CustomApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        AppStatusTracker.init(this);
    }
}
