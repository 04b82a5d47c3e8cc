/*
 * Stand-in for the support library's activity helper, under the short name the app was built
 * with: requests permissions through the platform.
 */
package a.e.d;

import android.app.Activity;

public class a_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
