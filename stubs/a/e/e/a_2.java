/*
 * Stand-in for the support library's context helper, under the short name the app was built with:
 * checks a permission through the platform.
 */
package a.e.e;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
