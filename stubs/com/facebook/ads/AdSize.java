/*
 * Stand-in for the ad network's SDK (banner sizes). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /**
     * Height only; the SDK's sizes also carry a width.
     */
    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
