// Stand-in for the mobile-ads service's AdSize: only the banner size, which the blank banner ignores.
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize();

    /**
     * Instances hold no width or height, unlike the real AdSize, which reports them.
     */
    private AdSize() {
    }
}
