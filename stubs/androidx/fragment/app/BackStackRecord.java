/*
 * Stand-in for the support library's fragment transaction. doAddOp() queues a fragment for a
 * container; commit() gives each fragment its host activity, creates its view and places the
 * view in the container.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BackStackRecord {
    private final FragmentManager manager;
    private final ArrayList<Fragment> pending = new ArrayList<>();
    private final ArrayList<Integer> containers = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds the fragment to the container with that id; the tag and the operation are not used. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        pending.add(fragment);
        containers.add(containerId);
    }

    /** Commits the queued fragments at once. */
    public void commit() {
        for (int k = 0; k < pending.size(); k++) {
            Fragment fragment = pending.get(k);
            fragment.host = manager.host;
            ViewGroup container = manager.host.findViewById(containers.get(k));
            View view = fragment.onCreateView(LayoutInflater.from(manager.host), container, null);
            if (view != null) container.addView(view);
            manager.fragments.add(fragment);
        }
        pending.clear();
        containers.clear();
    }
}
