// Stand-in for a Firebase heartbeat consumer (firebase-common's own is not usable here): what the
// set of consumers holds.
package com.google.firebase.m;

public interface e_2 {
}
