/*
 * Fills the native ad slot of StartActivity_SwanApps when the ad that activity holds finishes
 * loading. onAdLoaded ignores any ad other than activity.nativeAd. It inflates fb_native_ad into
 * native_ad_container, adds an AdOptionsView and copies the ad's texts into the row. It then
 * registers the view for interaction. It writes its results back into the activity's
 * nativeAdLayout and adView fields, and every other callback does nothing.
 */
package c.a.a.a.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

import swan.apps.studio.mathcamera.R;
import swan.apps.studio.mathcamera.start.StartActivity_SwanApps;

public class NativeAdBinder implements NativeAdListener {

    public final StartActivity_SwanApps activity;

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
    public NativeAdBinder(StartActivity_SwanApps activity) {
        this.activity = activity;
    }
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = activity.nativeAd;
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Drops any earlier view registration for this ad before the new view is bound to it.
        nativeAd.unregisterView();
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false so it gets the container's layout params, then added to
        // the container explicitly.
        LinearLayout adView = activity.adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
        // Cleared first so the container holds a single options view, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView adIcon = (MediaView) activity.adView.findViewById(R.id.native_ad_icon);
        TextView adTitle = (TextView) activity.adView.findViewById(R.id.native_ad_title);
        MediaView adMedia = (MediaView) activity.adView.findViewById(R.id.native_ad_media);
        TextView adSocialContext = (TextView) activity.adView.findViewById(R.id.native_ad_social_context);
        TextView adBody = (TextView) activity.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) activity.adView.findViewById(R.id.native_ad_sponsored_label);
        Button callToAction = (Button) activity.adView.findViewById(R.id.native_ad_call_to_action);

        adTitle.setText(nativeAd.getAdvertiserName());
        adBody.setText(nativeAd.getAdBodyText());
        adSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action; its
        // text is set either way.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // only the title and the button react to clicks
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(callToAction);
        // adMedia and adIcon receive the ad's media and icon, and clicks are tracked only on the
        // listed views.
        nativeAd.registerViewForInteraction(activity.adView, adMedia, adIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
