package com.welbetor.mathcalculator.shared.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one instance per process. start() loads the saved values; the setters of
 * the kept values save them, so they hold across starts.
 */
public class EEConfig {
    private static final String PREFERENCES_NAME = "EEConfig";
    private static final String KEY_DETAIL_VIEW_SHOW_TIMES = "detailViewShowTimes";
    private static final String KEY_IS_HAPTICS = "isHaptics";

    private static EEConfig mInstance;

    /** True from start() until the list has decided whether to reopen the calculator. */
    public boolean isFirstStart;
    /** How many detail screens were ever shown. */
    public int detailViewShowTimes;
    /** Haptic feedback on or off; on by default. */
    public boolean isHaptics = true;

    private SharedPreferences preferences;

    private EEConfig() {
    }

    public static synchronized EEConfig shared() {
        if (mInstance == null) {
            mInstance = new EEConfig();
        }
        return mInstance;
    }

    public void start(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        detailViewShowTimes = preferences.getInt(KEY_DETAIL_VIEW_SHOW_TIMES, 0);
        isHaptics = preferences.getBoolean(KEY_IS_HAPTICS, true);
        isFirstStart = true;
    }

    public void detailViewDidShow() {
        detailViewShowTimes++;
        preferences.edit().putInt(KEY_DETAIL_VIEW_SHOW_TIMES, detailViewShowTimes).apply();
    }

    public void setHaptics(boolean on) {
        isHaptics = on;
        preferences.edit().putBoolean(KEY_IS_HAPTICS, on).apply();
    }
}
