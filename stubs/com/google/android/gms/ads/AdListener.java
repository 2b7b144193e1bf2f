// Stand-in for the mobile-ads service's AdListener: empty callbacks for closed, failed and loaded.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad closed. */
    public void onAdClosed() {
    }

    /** The ad failed to load. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }
}
