/*
 * Stand-in for the ad network's SDK (the ad choices view). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** Empty, so it takes no room. */
public class AdOptionsView extends LinearLayout {
    /**
     * Ignores both ad arguments; the SDK shows its AdChoices icon for them.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
