/*
 * Stand-in for the support library's fragment manager, under the short name the app was built
 * with. It keeps the fragments that its transactions add and tells them when their activity is
 * destroyed.
 */
package a.h.a;

import android.app.Activity;

import java.util.ArrayList;

public class j {
    final Activity host;
    final ArrayList<d> fragments = new ArrayList<>();

    public j(Activity host) {
        this.host = host;
    }

    public void dispatchDestroy() {
        for (d fragment : fragments) fragment.B();
        fragments.clear();
    }
}
