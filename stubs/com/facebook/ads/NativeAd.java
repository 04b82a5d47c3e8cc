/*
 * Stand-in for the ad network's SDK (the native ad, whose texts are placeholder words). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends LoadableAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "Ad text";
    }

    public String getAdSocialContext() {
        return "Social context";
    }

    public boolean hasCallToAction() {
        // Always true here.
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Wires no views, so onAdClicked and onLoggingImpression never come, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
