// Stand-in for the mobile-ads service's AdRequest and its Builder: only carries test device ids.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
    private final Set<String> testDevices;

    AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** The builder. */
    public static final class Builder {
        private final Set<String> testDevices = new HashSet<>();

        /** Adds a test device id. */
        public Builder addTestDevice(String testDeviceId) {
            testDevices.add(testDeviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
