/*
 * Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves. It reaches no
 * ad service: loadAd only logs the request, and the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "banner requested (stand-in, no ad service)");
    }
}
