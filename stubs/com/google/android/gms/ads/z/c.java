// Stand-in for Google Mobile Ads' initialisation listener (not served here).
package com.google.android.gms.ads.z;

public interface c {
    void a(b status);
}
