/*
 * Receives interstitial ad callbacks from the Facebook ads SDK for HomeScreen; every callback body
 * is empty, so loads, displays, dismissals, clicks, impressions and errors trigger no action here.
 */
package calc.history;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import swan.apps.studio.mathcamera.HomeScreen;

public class InterstitialAdHandler implements InterstitialAdListener{
	
	/**
	 * The activity argument is not kept.
	 */
	public InterstitialAdHandler(final HomeScreen activity){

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
