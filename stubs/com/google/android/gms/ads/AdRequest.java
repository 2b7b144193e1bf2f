// Stand-in for the mobile-ads service's AdRequest and its Builder: a blank ad needs nothing from it.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    /** The builder. */
    public static final class Builder {
        /** Takes a test device id; a blank ad shows the same on every device. */
        public Builder addTestDevice(String testDeviceId) {
            // The id is dropped, whereas the real builder keeps it so that device gets test ads.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
