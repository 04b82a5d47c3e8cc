/*
 * Stand-in for the support library's in-process broadcast manager. Callers fill and empty the
 * maps receivers (receiver to its records) and actions (action to its records) themselves under
 * the receivers lock; sendBroadcast delivers on the main thread.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context context;
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    /** The one instance for the application. */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) instance = new LocalBroadcastManager(context.getApplicationContext());
        return instance;
    }

    /** A registration: its filter and receiver, dead once it is unregistered. */
    public static class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean dead;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    /** Delivers the intent, on the main thread, to every registered receiver whose filter matches. */
    public void sendBroadcast(final Intent intent) {
        final ArrayList<ReceiverRecord> targets = new ArrayList<>();
        synchronized (receivers) {
            ArrayList<ReceiverRecord> records = actions.get(intent.getAction());
            if (records == null) return;
            for (ReceiverRecord record : records) {
                // With resolve false only the intent's own type is matched; the library first
                // resolves a content URI's type through the resolver.
                if (record.filter.match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) targets.add(record);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ReceiverRecord record : targets) {
                    if (!record.dead) record.receiver.onReceive(context, intent);
                }
            }
        });
    }
}
