/*
 * Stand-in for the ad network's SDK (the interstitial ad). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    /**
     * Ignores the context and the placement id.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** Shows nothing. */
    public boolean show() {
        return false;
    }
}
