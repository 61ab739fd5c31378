// Stand-in for Firebase's heartbeat info (firebase-common's own has other members): which
// heartbeats are due for an SDK.
package com.google.firebase.m;

public interface f_2 {
    enum a {
        NONE, SDK, GLOBAL, COMBINED
    }

    a a(String sdk);
}
