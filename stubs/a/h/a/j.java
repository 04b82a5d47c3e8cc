/*
 * Stand-in for the support library's fragment manager, under the short name the app was built
 * with. It keeps the fragments that its transactions add and tells them of their activity's
 * lifecycle.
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

    public void dispatchResume() {
        for (d fragment : fragments) fragment.H();
    }

    public void dispatchPause() {
        for (d fragment : fragments) fragment.F();
    }

    public void dispatchStop() {
        for (d fragment : fragments) fragment.I();
    }

    public void dispatchDestroy() {
        for (d fragment : fragments) fragment.B();
        fragments.clear();
    }
}
