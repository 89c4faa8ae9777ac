/*
 * Lazily created process-wide singleton that plays a 100 ms one-shot vibration. It plays only when
 * the haptics flag in EEConfig is on. shared() is synchronized, so concurrent first calls still
 * produce a single instance.
 */
package com.welbetor.mathcalculator.shared;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.welbetor.mathcalculator.shared.config.EEConfig;

public class EESoundHaptics {
    private static EESoundHaptics mInstance;

    // Private constructor to prevent instantiation
    private EESoundHaptics() {
    }

    public static synchronized EESoundHaptics shared() {
        if (mInstance == null) {
            mInstance = new EESoundHaptics();
        }
        return mInstance;
    }

    public void playHaptics(Context context) {
        // When haptics are off, the call returns without touching the vibrator service.
        if (!EEConfig.shared().isHaptics) return;

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (v.hasVibrator()) {
            // Stops any vibration still running, so rapid repeated calls restart the buzz rather
            // than stacking.
            v.cancel();
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));

        }
    }

}
