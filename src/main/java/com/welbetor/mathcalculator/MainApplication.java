/*
 * Starts the shared EEConfig once when the application process is created, before any activity's
 * onCreate.
 */
package com.welbetor.mathcalculator;

import android.app.Application;

import com.welbetor.mathcalculator.shared.config.EEConfig;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        EEConfig.shared().start(this);
    }
}
