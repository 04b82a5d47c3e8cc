/*
 * Stand-in for the ad network's SDK (an ad error). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

/**
 * Has no getErrorCode() or getErrorMessage(), unlike the SDK's error.
 */
public class AdError {
}
