// Stand-in for Firebase Analytics (not served here): each event is written to the log, with its
// parameters, under the tag FirebaseAnalytics.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event: name=" + name + ", params=" + params);
    }
}
