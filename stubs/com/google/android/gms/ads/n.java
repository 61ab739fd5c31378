// Stand-in for Google Mobile Ads' entry point (not served here): initialisation reports itself
// complete to its listener at once, and the request configuration is kept as given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class n {
    private static q requestConfiguration;

    public static void a(Context context, com.google.android.gms.ads.z.c listener) {
        Log.i(AdView.TAG, "Mobile Ads initialised");
        listener.a(new com.google.android.gms.ads.z.b());
    }

    public static void b(q configuration) {
        requestConfiguration = configuration;
    }
}
