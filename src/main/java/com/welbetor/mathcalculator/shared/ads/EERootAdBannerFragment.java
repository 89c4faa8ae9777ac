package com.welbetor.mathcalculator.shared.ads;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The app's base fragment. Its ad hook is a stand-in: the ad service it would feed is not part of
 * this build, so initRootViews(View) places no banner.
 */
public class EERootAdBannerFragment extends Fragment {

    /** Stand-in for the ad service: places no banner. */
    public void initRootViews(View view) {
    }
}
