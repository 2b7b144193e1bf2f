package app.ads;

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
    public final AdManager adManager;

    @Override
    public final void onAdFailedToLoad(int i) {
        RelativeLayout relativeLayout = this.banner;
        if (relativeLayout != null) {
            // 8 is View.GONE.
            relativeLayout.setVisibility(8);
        }
        this.adManager.bannerAd = null;
        AdManager adManager = this.adManager;
        MainActivity mainActivity = adManager.activity;
        if (mainActivity != null) {
            mainActivity.toggleBars(true);
        }
    }

    @Override
    public final void onAdLoaded() {
        RelativeLayout relativeLayout = this.banner;
        Integer valueOf = relativeLayout != null ? Integer.valueOf(relativeLayout.getVisibility()) : null;
        // Acts only while the layout is VISIBLE (0) and the activity is in the foreground.
        if (valueOf != null && valueOf.intValue() == 0 && MainActivity.companion.getActive()) {
            InterstitialAd bannerAd = this.adManager.bannerAd;
            if (bannerAd != null) {
                bannerAd.show();
            }
        }
    }

    @Override
    public final void onAdClosed() {
        RelativeLayout relativeLayout = this.banner;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(8);
        }
        this.adManager.bannerAd = null;
        AdManager adManager = this.adManager;
        MainActivity mainActivity = adManager.activity;
        if (mainActivity != null) {
            mainActivity.toggleBars(true);
        }
    }

    public BannerAdListener(AdManager adManager, RelativeLayout relativeLayout) {
        this.adManager = adManager;
        this.banner = relativeLayout;
    }
}
