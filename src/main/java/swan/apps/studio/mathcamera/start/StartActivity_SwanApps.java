/*
 * Start screen shown after the splash. It loads a native ad through NativeAdBinder and wires the
 * privacy, rate, more-apps and share buttons to outside intents. Its start button opens HomeScreen
 * and shows an interstitial if one is ready. The interstitial is recreated and loaded on every
 * onResume, both ads are released in onDestroy, and a launch with the boolean extra "new" set
 * first opens an image picker.
 */
package swan.apps.studio.mathcamera.start;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import c.a.a.a.ads.NativeAdBinder;
import c.a.a.a.ads.StartAdListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import swan.apps.studio.mathcamera.HomeScreen;
import swan.apps.studio.mathcamera.R;

public class StartActivity_SwanApps extends Activity {
    public LinearLayout privacyButton;
    public LinearLayout rateButton;
    public RelativeLayout moreButton;
    public LinearLayout shareButton;
    public ImageView startButton;

    public InterstitialAd interstitialAd;
    public LinearLayout containerLayout;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    public LinearLayout adView;

    public StartActivity_SwanApps() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_swanapps);

        // The native ad is destroyed in onDestroy without a null check, so it must be assigned
        // here.
        nativeAd = new NativeAd(this, "NATIVE_PLACEMENT_ID");
        NativeAdBinder listener = new NativeAdBinder(this);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());

        boolean value=false;
        try {
            // Without the extra, the default false skips the picker; any exception while building
            // or starting the picker is only printed.
            value=getIntent().getBooleanExtra("new",false);
            if(value){
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 identifies this pick when a result comes back.
                startActivityForResult(Intent.createChooser(intent,"Select Picture"),1);

            }



        }catch (Exception e){
            e.printStackTrace();

        }

        privacyButton = (LinearLayout)this.findViewById(R.id.privacy);
        this.privacyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy.example/policy"));
                startActivity(intent);

            }
        });

        rateButton = (LinearLayout)this.findViewById(R.id.rate);
        this.rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The store link is built from this activity's own package name, so it always
                // points to this app.
                Activity activity = StartActivity_SwanApps.this;
                String packageName = activity.getPackageName();
                Uri playStoreLink = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, playStoreLink);
                // When no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });

        moreButton = (RelativeLayout)this.findViewById(R.id.more);
        this.moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);

            }
        });

        shareButton = (LinearLayout)this.findViewById(R.id.share);
        this.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares a store link built from this app's package name as plain text through a
                // chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));

            }
        });

        startButton = (ImageView)this.findViewById(R.id.llStart);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity_SwanApps.this, HomeScreen.class);
                startActivity(intent);
                // The ad is shown only when onResume has created it, it has loaded and it is still
                // valid; otherwise HomeScreen opens with no ad.
                if (StartActivity_SwanApps.this.interstitialAd != null && StartActivity_SwanApps.this.interstitialAd.isAdLoaded() && !StartActivity_SwanApps.this.interstitialAd.isAdInvalidated()) {
                    StartActivity_SwanApps.this.interstitialAd.show();
                }


            }
        });




    }

    @Override
    public void onDestroy() {
        this.nativeAd.destroy();
        // The interstitial needs the null check because it is only created in onResume.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so a fresh ad loads each time the screen returns; the previous one
        // is destroyed.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        StartAdListener listener = new StartAdListener(StartActivity_SwanApps.this);
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(listener).build());


    }

    @Override
    public void onBackPressed() {
        finish();
    }




}
