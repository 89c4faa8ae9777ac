package com.welbetor.mathcalculator.shared.ads;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity. Its ad hook is a stand-in: the ad service it would feed is not part of
 * this build, so prepareForAds() shows no ad.
 */
public class EERootActivity extends AppCompatActivity {

    /** Stand-in for the ad service: shows no ad. */
    public void prepareForAds() {
    }

    /** Whether this activity is the app's root screen; the list overrides it. */
    public boolean getIsRootViewController() {
        return false;
    }
}
