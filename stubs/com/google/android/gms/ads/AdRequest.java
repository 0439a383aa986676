/*
 * Stand-in for the Google Mobile Ads request, which the registries here do not serve.
 * The stand-in ads never load, so a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
