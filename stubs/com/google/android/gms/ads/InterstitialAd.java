/*
 * Stand-in for the Google Mobile Ads full-screen ad, which the registries here do not serve.
 * It answers that no ad has loaded, so show() is never reached by the callers.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The listener is never called, as no ad ever loads or closes. */
    public void setAdListener(AdListener adListener) {
    }

    /** No ad service stands behind this stand-in, so nothing is loaded. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
