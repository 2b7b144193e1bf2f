// Stand-in for the mobile-ads service's MobileAds: there is no service to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Ignores its arguments, whereas the real call starts the ads SDK.
     */
    public static void initialize(Context context, String appKey) {
    }
}
