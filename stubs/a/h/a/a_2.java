/*
 * Stand-in for the support library's fragment transaction, under the short name the app was
 * built with. f() queues a fragment for a container; d() commits: each fragment gets its host
 * activity, creates its view, and the view is placed in the container.
 */
package a.h.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class a_2 {
    private final j manager;
    private final ArrayList<d> pending = new ArrayList<>();
    private final ArrayList<Integer> containers = new ArrayList<>();

    public a_2(j manager) {
        this.manager = manager;
    }

    /** Adds the fragment to the container with that id; the tag and the operation are not used. */
    public void f(int containerId, d fragment, String tag, int op) {
        pending.add(fragment);
        containers.add(containerId);
    }

    /** Commits the queued fragments at once. */
    public void d() {
        for (int k = 0; k < pending.size(); k++) {
            d fragment = pending.get(k);
            fragment.host = manager.host;
            ViewGroup container = manager.host.findViewById(containers.get(k));
            View view = fragment.A(LayoutInflater.from(manager.host), container, null);
            if (view != null) container.addView(view);
            manager.fragments.add(fragment);
        }
        pending.clear();
        containers.clear();
    }
}
