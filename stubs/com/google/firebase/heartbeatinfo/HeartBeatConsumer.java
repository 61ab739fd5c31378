// Stand-in for Firebase's heartbeat consumer (firebase-common 19.3.0, whose heartbeat info and
// storage the app uses, has none): what the set of consumers holds.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
