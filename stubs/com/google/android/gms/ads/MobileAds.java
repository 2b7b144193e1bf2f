// Stand-in for the mobile-ads service's MobileAds: only records that it was initialized.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context, String appKey) {
        initialized = true;
    }
}
