/*
 * Stand-in for the support library's activity base, under the short name the app was built with.
 * Written for this app's callers: an Activity that holds a fragment manager and passes its
 * pause, resume, stop and destroy on to the fragments that manager holds.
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
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
