/*
 * Stand-in for the support library's activity base, under the short name the app was built with.
 * Written for this app's callers: an Activity that holds a fragment manager and tells the
 * fragments that manager holds when it is destroyed.
 */
package a.a.k;

import a.h.a.j;

import android.app.Activity;

public class h extends Activity {
    private final j fragmentManager = new j(this);

    /** The fragment manager of this activity. */
    public j i() {
        return fragmentManager;
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
