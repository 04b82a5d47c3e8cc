/*
 * Full-screen splash that starts loading an interstitial, then gates the move to
 * StartActivity_SwanApps on three permissions: read storage, write storage and camera. On Android
 * M and later it asks for whichever are not yet granted and continues from
 * onRequestPermissionsResult; when all are already held, it posts SplashLauncher after three
 * seconds. Older versions post openStartActivity after 1.5 seconds. openStartActivity opens the
 * next screen, shows the interstitial if it is ready and finishes the splash.
 */
package swan.apps.studio.mathcamera.start;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import c.a.a.a.ads.SplashAdListener;
import c.a.a.a.ads.SplashLauncher;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import swan.apps.studio.mathcamera.R;

public class SplashActivity extends Activity{
    public InterstitialAd interstitialAd;

    public SplashActivity()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so both window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.splashactivity);

        AdSettings.addTestDevice("TEST_DEVICE_ID");

        // Loading starts here; openStartActivity shows the ad only if it has finished by then.
        interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        SplashAdListener listener = new SplashAdListener(SplashActivity.this);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                List<String> permissions = new ArrayList<>();

                List<String> permissionNames = new ArrayList<>();
                if (!addUngrantedPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE))
                {
                    permissionNames.add("Read Storage");
                }
                if ( ! addUngrantedPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    permissionNames.add("Write Storage");
                }

                if ( ! addUngrantedPermission(permissions, Manifest.permission.CAMERA))
                {
                    permissionNames.add("Write Storage");
                }

                // Example: with storage already granted but camera not, only the camera permission
                // is requested, and the launch then waits for the result callback instead of the
                // timer.
                if (permissions.size() > 0)
                {
                    String[] permissionsArray = permissions.toArray(new String[permissions.size()]);
                    requestPermissions(permissionsArray, MY_PERMISSIONS_REQUEST_STORAGE);
                } else
                {
                    Handler handler = new Handler();
                    handler.postDelayed(new SplashLauncher(SplashActivity.this), 3000);
                }
            }
        }else{
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashActivity.openStartActivity(SplashActivity.this);
                }
            }, 1500);
        }

    }

    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_STORAGE = 124;

    /**
     * Adds the permission to the list when it is not granted and then returns whether the platform
     * suggests showing a rationale; a granted permission, or a version below M, returns true and
     * adds nothing.
     */
    public final boolean addUngrantedPermission(List<String> permissions, String permission)
    {
        boolean shouldShowRequestPermissionRationale = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(permission);
                shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permission);
            }
        }
        return shouldShowRequestPermissionRationale;
    }

    /**
     * Static helper run from the delayed tasks: it starts the next screen, shows the interstitial
     * only if loaded and valid, and finishes the splash so back does not return to it.
     */
    public static void openStartActivity(SplashActivity activity) {
        activity.startActivity(new Intent(activity, StartActivity_SwanApps.class));
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded() && !activity.interstitialAd.isAdInvalidated()) {
            activity.interstitialAd.show();
        }
        activity.finish();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case MY_PERMISSIONS_REQUEST_STORAGE:
            {
                // Every permission starts as granted and is overwritten only by the results
                // actually returned, so permissions that were already granted and not requested
                // count as granted. An empty result array likewise counts as all granted.
                HashMap<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                for (int k = 0; k < permissions.length; k++)
                {
                    perms.put(permissions[k], grantResults[k]);
                }
                Integer readStorageAccepted = perms.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                Integer writeStorageAccepted = perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                Integer cameraaccepted = perms.get(Manifest.permission.CAMERA);
                // The Integer values unbox for comparison and are never null, because all three
                // keys were put above. Example: a denied camera gives PERMISSION_DENIED, so the
                // toast shows and the splash finishes.
                if ( readStorageAccepted == PackageManager.PERMISSION_GRANTED && writeStorageAccepted == PackageManager.PERMISSION_GRANTED && cameraaccepted == PackageManager.PERMISSION_GRANTED)
                {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SplashActivity.openStartActivity(SplashActivity.this);
                        }
                    }, 3000);
                } else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                                Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                return;
            }
            default:
            {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

}
