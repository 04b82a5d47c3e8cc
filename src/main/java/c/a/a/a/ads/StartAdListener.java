/*
 * Interstitial ad listener for StartActivity_SwanApps whose callbacks all do nothing with their
 * ad. The constructor takes the activity but does not store it.
 */
package c.a.a.a.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import swan.apps.studio.mathcamera.start.StartActivity_SwanApps;

public class StartAdListener implements InterstitialAdListener {

    public StartAdListener(StartActivity_SwanApps activity){
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
