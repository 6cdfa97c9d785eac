package com.prilebex;

import android.app.Application;

/**
 * The application class. Keeps the running instance so code without a Context of its own (e.g.
 * AppPreference, DatabaseHelper) can reach one.
 */
public class AppContext extends Application {

    private static AppContext INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Application getContext() {
        return this;
    }
}
