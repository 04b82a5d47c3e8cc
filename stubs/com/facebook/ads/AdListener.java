/*
 * Stand-in for the ad network's SDK (the listener every ad reports to). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
