/*
 * Stand-in for the ad network's SDK (its settings). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

public class AdSettings {
    /** Test mode is the only mode of this stand-in, so a test device changes nothing. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
