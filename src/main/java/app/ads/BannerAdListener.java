/*
 * Handles the lifecycle of the manager's bannerAd for a given RelativeLayout. A load shows the ad
 * only while that layout is visible and MainActivity reports itself active. A failed load or a
 * close tears everything down the same way: the layout is set to GONE, bannerAd is cleared, and
 * toggleBars(true) is called. If hideBannerTask has already cleared bannerAd, a late load shows
 * nothing.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvimex.oppo.views.MainActivity;

/**
 * Both onAdFailedToLoad(int) and onAdClosed() hide the layout, drop the manager's banner
 * reference and report the ad as finished to the activity.
 */
public final class BannerAdListener extends AdListener {
    public final RelativeLayout banner;
    /**
     * This must not be null, because every callback dereferences it without a check.
     */
    public final AdManager adManager;

    @Override
    public final void onAdFailedToLoad(int i) {
        RelativeLayout relativeLayout = this.banner;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        this.adManager.bannerAd = null;
        MainActivity mainActivity = this.adManager.activity;
        if (mainActivity != null) {
            mainActivity.toggleBars(true);
        }
    }

    @Override
    public final void onAdLoaded() {
        RelativeLayout relativeLayout = this.banner;
        // Acts only while the layout is visible and the activity is in the foreground.
        if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE && MainActivity.companion.getActive()) {
            InterstitialAd bannerAd = this.adManager.bannerAd;
            if (bannerAd != null) {
                // Checking for null covers the case where bannerAd was cleared between the load
                // and this callback.
                bannerAd.show();
            }
        }
    }

    @Override
    public final void onAdClosed() {
        RelativeLayout relativeLayout = this.banner;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        this.adManager.bannerAd = null;
        MainActivity mainActivity = this.adManager.activity;
        if (mainActivity != null) {
            mainActivity.toggleBars(true);
        }
    }

    /**
     * The layout may be null. Each callback checks for that before changing its visibility.
     */
    public BannerAdListener(AdManager adManager, RelativeLayout relativeLayout) {
        this.adManager = adManager;
        this.banner = relativeLayout;
    }
}
