// Stand-in for Firebase's heartbeat storage (firebase-common's own is package-private): the day of
// the last heartbeat of each SDK, and of the global one, in SharedPreferences. A heartbeat is due
// when none was recorded for it on the same day (UTC), and asking records it.
package com.google.firebase.m;

import android.content.Context;
import android.content.SharedPreferences;

public final class g_2 {
    private static final String GLOBAL = "fire-global";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences prefs;

    private g_2(Context context) {
        prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public static g_2 a(Context context) {
        return new g_2(context);
    }

    public synchronized boolean c(long now) {
        return due(GLOBAL, now);
    }

    public synchronized boolean d(String sdk, long now) {
        return due(sdk, now);
    }

    private boolean due(String key, long now) {
        if (prefs.contains(key) && prefs.getLong(key, 0) / DAY_MILLIS == now / DAY_MILLIS) {
            return false;
        }
        prefs.edit().putLong(key, now).apply();
        return true;
    }
}
