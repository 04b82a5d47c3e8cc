/*
 * Stand-in for the support library's fragment manager. It keeps the fragments that its
 * transactions add and tells them when their activity is destroyed.
 */
package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayList;

public class FragmentManager {
    final Activity host;
    final ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentManager(Activity host) {
        this.host = host;
    }

    public void dispatchDestroy() {
        // Fragments get only onDestroy here; the library also runs onDestroyView and onDetach.
        for (Fragment fragment : fragments) fragment.onDestroy();
        fragments.clear();
    }
}
