// Stand-in for Google Mobile Ads' initialisation status (not served here).
package com.google.android.gms.ads.z;

public final class b {
    @Override
    public String toString() {
        return "complete";
    }
}
