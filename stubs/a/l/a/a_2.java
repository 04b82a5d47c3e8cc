/*
 * Stand-in for the support library's in-process broadcast manager, under the short name the app
 * was built with. Callers fill and empty the maps b (receiver to its records) and c (action to its
 * records) themselves under b's lock; sendBroadcast delivers on the main thread.
 */
package a.l.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public class a_2 {
    private static a_2 instance;

    private final Context context;
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();

    private a_2(Context context) {
        this.context = context;
    }

    /** The one instance for the application. */
    public static synchronized a_2 a(Context context) {
        if (instance == null) instance = new a_2(context.getApplicationContext());
        return instance;
    }

    /** A registration: a the filter, b the receiver, c set once it is unregistered. */
    public static class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean c;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            a = filter;
            b = receiver;
        }
    }

    /** Delivers the intent, on the main thread, to every registered receiver whose filter matches. */
    public void sendBroadcast(final Intent intent) {
        final ArrayList<c_2> targets = new ArrayList<>();
        synchronized (b) {
            ArrayList<c_2> records = c.get(intent.getAction());
            if (records == null) return;
            for (c_2 record : records) {
                if (record.a.match(context.getContentResolver(), intent, false, "a_2") >= 0) targets.add(record);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (c_2 record : targets) {
                    if (!record.c) record.b.onReceive(context, intent);
                }
            }
        });
    }
}
