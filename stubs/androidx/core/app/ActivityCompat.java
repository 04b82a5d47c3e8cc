/*
 * Stand-in for the support library's activity helper: requests permissions through the platform.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the platform directly, so it needs API 23, unlike the library helper.
        activity.requestPermissions(permissions, requestCode);
    }
}
