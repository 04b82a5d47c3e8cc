/*
 * Stand-in for the ad network's SDK (the load config that buildLoadAdConfig().withAdListener(l).build() makes). No ad service is reached: it behaves as
 * the network does in test mode, with placeholder content, and shows nothing.
 */
package com.facebook.ads;

public class AdLoadConfig<L extends AdListener> {
    L listener;

    public AdLoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig<L> build() {
        return this;
    }
}
