// Stand-in for the ad service's request; the ad service is not rebuilt. It carries nothing.
package com.google.android.gms.ads;

/**
 * The real Builder also takes keywords and extras; this one builds an empty request.
 */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
