/*
 * Keeps the application context in a static field, set in onCreate, so getAppContext serves code
 * that has no Activity; it returns null until onCreate has run.
 */
package com.obrarex.webseries.freemovie;

import android.app.Application;
import android.content.Context;

/**
 * The application class named in the manifest; keeps its context for code that has no Activity.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
