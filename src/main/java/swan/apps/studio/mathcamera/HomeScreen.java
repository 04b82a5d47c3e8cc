/*
 * Home menu with four image buttons. The camera button opens CameraActivity, two buttons open
 * MainActivity with a boolean "voice" extra set to true or false, and one opens HistoryPage. Those
 * last three also try to show an interstitial ad right after starting their screen. That ad is
 * rebuilt and loaded on every onResume and released, together with the banner, in onDestroy.
 */
package swan.apps.studio.mathcamera;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import calc.history.InterstitialAdHandler;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import swan.apps.studio.mathcamera.views.activities.CameraActivity;

public class HomeScreen extends AppCompatActivity
{
    public AdView adView;
    public ImageView cameraButton;
    public ImageView voiceCalcButton;
    public ImageView simpleCalcButton;
    public ImageView historyButton;
    public Context context;
    public InterstitialAd interstitialAd;

    /**
     * Keeps the activity as a Context so the anonymous listeners can reach it.
     */
    public HomeScreen()
    {
        this.context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_home);

        adView = new AdView(this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        this.cameraButton = (ImageView)this.findViewById(R.id.btncamera);
        this.cameraButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Unlike the other three buttons, this one never tries to show the interstitial.
                Intent intent = new Intent(HomeScreen.this, CameraActivity.class);
                startActivity(intent);
            }
        });

        this.voiceCalcButton = (ImageView)this.findViewById(R.id.btnvoicecal);
        this.voiceCalcButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(HomeScreen.this.context, MainActivity.class);
                intent.putExtra("voice", true);
                startActivity(intent);
                // Called after startActivity; when no ad is loaded this does nothing and only the
                // new screen opens.
                HomeScreen.showInterstitial(HomeScreen.this);
            }
        });

        this.simpleCalcButton = (ImageView)this.findViewById(R.id.btnsimplecal);
        this.simpleCalcButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(HomeScreen.this.context, MainActivity.class);
                // Same target as the voice button, told apart only by the extra.
                intent.putExtra("voice", false);
                startActivity(intent);
                HomeScreen.showInterstitial(HomeScreen.this);
            }
        });

        this.historyButton = (ImageView)this.findViewById(R.id.btnhistory);
        this.historyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(HomeScreen.this.context, HistoryPage.class);
                startActivity(intent);
                HomeScreen.showInterstitial(HomeScreen.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new interstitial is built and loaded on every resume; the previous instance is destroyed.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdHandler listener = new InterstitialAdHandler(HomeScreen.this);
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public void onDestroy() {
        // The banner is set in onCreate, while the interstitial exists only after the first
        // onResume, hence the null check below.
        this.adView.destroy();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the ad only when it exists, has finished loading and has not been invalidated;
     * otherwise the call does nothing, so callers need no checks of their own.
     */
    public static void showInterstitial(HomeScreen splashHome) {
        if (splashHome.interstitialAd != null && splashHome.interstitialAd.isAdLoaded() && !splashHome.interstitialAd.isAdInvalidated()) {
            splashHome.interstitialAd.show();
        }
    }
}
