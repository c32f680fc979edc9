/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves. It reaches
 * no ad service and holds nothing: it is only handed to AdView.loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
