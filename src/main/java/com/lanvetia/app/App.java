/*
 * Application subclass that stores itself in a static field on creation for getInstance and
 * getContext, and calls HomeFragment.initImageLoader once at startup.
 */
package com.lanvetia.app;

import android.app.Application;
import android.content.Context;

import com.lanvetia.fragment.HomeFragment;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HomeFragment.initImageLoader();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
