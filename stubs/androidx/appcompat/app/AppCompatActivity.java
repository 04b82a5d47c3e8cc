/*
 * Stand-in for the support library's activity base. Written for this app's callers: an Activity
 * that holds a fragment manager and tells the fragments that manager holds when it is destroyed.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Extends Activity directly, without the library's FragmentActivity layer.
 */
public class AppCompatActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    /** The fragment manager of this activity. */
    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
