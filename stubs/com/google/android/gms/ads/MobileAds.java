/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds, which no registry here serves. It reaches
 * no ad service: initialize only logs the app id it was given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "initialized for " + applicationCode + " (stand-in, no ad service)");
    }
}
