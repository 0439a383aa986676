/*
 * Stand-in for the Google Mobile Ads banner, which the registries here do not serve.
 * It is an empty view: a request never fills, so its listener never hears onAdLoaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener is never called, as no ad ever loads. */
    public void setAdListener(AdListener adListener) {
    }

    /** No ad service stands behind this view, so the request ends without an ad. */
    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
