// Stand-in for Google Mobile Ads' request configuration (not served here): it holds the test
// device ids that its builder was given.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class q {
    private final List<String> testDeviceIds;

    private q(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static final class a {
        private final List<String> testDeviceIds = new ArrayList<>();

        public a b(List<String> ids) {
            testDeviceIds.clear();
            testDeviceIds.addAll(ids);
            return this;
        }

        public q a() {
            return new q(new ArrayList<>(testDeviceIds));
        }
    }
}
