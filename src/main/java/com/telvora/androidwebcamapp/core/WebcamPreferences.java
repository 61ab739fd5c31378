/*
 * Wraps the private "SharedPrefs" store to read and write two values: the favourite camera index
 * and the last version for which the what's-new notice was recorded.
 */
package com.telvora.androidwebcamapp.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class WebcamPreferences {
    private final Context context;
    private final SharedPreferences prefs;

    public WebcamPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.prefs = context.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
    }

    public final int getFavCam() {
        // -1 means no favourite has been saved.
        return this.prefs.getInt("FavCam", -1);
    }

    public final void setFavCam(int i) {
        // apply() writes in the background, so a read right after this call already sees the new
        // value in memory.
        this.prefs.edit().putInt("FavCam", i).apply();
    }

    public final String getWhatsNewVersion() {
        String string = this.prefs.getString("WhatsNewVersion", "0");
        // Falls back to "0" when the key is missing or a null was stored.
        return string != null ? string : "0";
    }

    public final void setWhatsNewVersion(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.prefs.edit().putString("WhatsNewVersion", value).apply();
    }
}
