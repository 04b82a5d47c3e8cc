/*
 * Interstitial ad listener for SplashActivity in which every callback ignores its ad. The
 * constructor keeps no reference to the activity it is given.
 */
package c.a.a.a.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import swan.apps.studio.mathcamera.start.SplashActivity;

public class SplashAdListener implements InterstitialAdListener{

    public SplashAdListener(SplashActivity Activity){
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
