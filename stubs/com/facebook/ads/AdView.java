/*
 * Stand-in for the ad network's SDK (the banner view). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** An empty band of the banner's height. */
public class AdView extends LinearLayout {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Fetches nothing, unlike the SDK's banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
