/*
 * Stand-in for the ad network's SDK (what interstitial and native ads share). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class LoadableAd<L extends AdListener> implements Ad {
    private boolean loaded;

    public AdLoadConfig<L> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    /** Reports onAdLoaded to the config's listener on the main thread, as a test-mode fill does. */
    public void loadAd(final AdLoadConfig<L> config) {
        // Always fills, so onError is never reported, unlike a real load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (config.listener != null) config.listener.onAdLoaded(LoadableAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Always false here, however old the ad.
        return false;
    }

    public void destroy() {
        loaded = false;
    }
}
