/*
 * Stand-in for the Google Mobile Ads listener, which the registries here do not serve.
 * The stand-in ads never load, so these callbacks are never made.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
