package app.ads;

import a.e.b.a.a.i_2;

import android.widget.RelativeLayout;

import com.ixvimex.oppo.views.MainActivity;

/**
 * Both a(int) and a() hide the layout, drop the manager's banner reference and report the ad as
 * finished to the activity.
 */
public final class BannerAdListener extends a.e.b.a.a.b {
    public final RelativeLayout banner;
    public final AdManager adManager;

    @Override
    public final void a(int i) {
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
    public final void d() {
        RelativeLayout relativeLayout = this.banner;
        Integer valueOf = relativeLayout != null ? Integer.valueOf(relativeLayout.getVisibility()) : null;
        // Acts only while the layout is VISIBLE (0) and the activity is in the foreground.
        if (valueOf != null && valueOf.intValue() == 0 && MainActivity.companion.getActive()) {
            i_2 advertisement_lower = this.adManager.bannerAd;
            if (advertisement_lower != null) {
                advertisement_lower.a.d();
            }
        }
    }

    @Override
    public final void a() {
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
