/*
 * Walks the opening screens: the splash's permission handling and delay, the start screen's native
 * ad and link buttons, and the home screen's banner and navigation. Each test builds one activity
 * and reads the intents it started from the shadow, one per call, in the order they were started.
 */
package swan.apps.studio.mathcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import swan.apps.studio.mathcamera.start.SplashActivity;
import swan.apps.studio.mathcamera.start.StartActivity_SwanApps;
import swan.apps.studio.mathcamera.views.activities.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * The three permissions the splash is expected to request, granted up front in the first test.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private static String startedClass(Activity activity) {
        // Takes the next recorded start and throws NullPointerException when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensStartScreenAfterItsDelayWhenPermissionsAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing opens until the splash delay passes.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Advancing the looper 3 seconds runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(StartActivity_SwanApps.class.getName(), startedClass(splash));
        // The splash also finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosesWithItsToastWhenAPermissionIsDenied() {
        // With no grants, the splash asks for all three at once.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);

        // One denial among the three is enough to close the splash.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        // The toast's text is checked by prefix only.
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The only start recorded is Robolectric's own record of the permission request; the
        // following null shows that the start screen never opens after the delay.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startScreenShowsTheNativeAdAndOpensItsLinks() {
        StartActivity_SwanApps start = Robolectric.buildActivity(StartActivity_SwanApps.class).setup().get();
        // Idling runs posted work before the ad views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The ad view sits directly in nativeAdLayout, with its title and body filled from the ad.
        assertSame(start.nativeAdLayout, start.adView.getParent());
        assertEquals("Advertiser", ((TextView) start.adView.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Ad text", ((TextView) start.adView.findViewById(R.id.native_ad_body)).getText().toString());

        start.findViewById(R.id.llStart).performClick();
        assertEquals(HomeScreen.class.getName(), startedClass(start));

        start.findViewById(R.id.privacy).performClick();
        // Each link button starts a view intent for its address; the share button wraps a text
        // intent in a chooser, and that text ends with the store link.
        assertEquals("https://privacy.example/policy", shadowOf(start).getNextStartedActivity().getDataString());
        start.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=swan.apps.studio.mathcamera", shadowOf(start).getNextStartedActivity().getDataString());
        start.findViewById(R.id.more).performClick();
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
        start.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=swan.apps.studio.mathcamera"));
    }

    @Test
    public void rateShowsItsToastWhereNoAppTakesTheStoreLink() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, which leads to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StartActivity_SwanApps start = Robolectric.buildActivity(StartActivity_SwanApps.class).setup().get();

        start.findViewById(R.id.rate).performClick();

        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeScreenHoldsTheBannerAndOpensEachScreen() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The banner adView is the container's first child.
        assertSame(home.adView, ((LinearLayout) home.findViewById(R.id.banner_container)).getChildAt(0));

        home.findViewById(R.id.btncamera).performClick();
        assertEquals(CameraActivity.class.getName(), startedClass(home));
        home.findViewById(R.id.btnvoicecal).performClick();
        Intent voice = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), voice.getComponent().getClassName());
        // Defaults opposite to the expected values make both checks fail when the extra is
        // missing.
        assertTrue(voice.getBooleanExtra("voice", false));
        home.findViewById(R.id.btnsimplecal).performClick();
        Intent simple = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), simple.getComponent().getClassName());
        assertFalse(simple.getBooleanExtra("voice", true));
        home.findViewById(R.id.btnhistory).performClick();
        assertEquals(HistoryPage.class.getName(), startedClass(home));
    }
}
