/*
 * Runs the ads for the main activity and opens Play Store pages. The constructor initializes
 * MobileAds with a key from CipherClient, builds the interstitial with its unit id and a
 * FullPaperNavigator listener, and starts the first load. openFullPaper alternates between showing
 * that interstitial and navigating to the full-paper fragment while it requests the next ad.
 * openPlayStore opens a details or developer page, trying the Play Store app first and then the
 * web. bannerLayout and bannerAd are shared with hideBannerTask and with BannerAdListener, and
 * both of those clear bannerAd when the banner goes away.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ixvimex.oppo.R;
import com.ixvimex.oppo.views.MainActivity;

import net.idik.lib.cipher.so.CipherClient;

public final class AdManager {
    public RelativeLayout bannerLayout;
    public Handler handler;
    public boolean paused;
    public MainActivity activity;
    public InterstitialAd interstitialAd;
    /**
     * Despite its name, this is an interstitial. BannerAdListener shows it once it loads, and it
     * is reset to null when it closes, fails to load, or is hidden by hideBannerTask.
     */
    public InterstitialAd bannerAd;
    public String adKey;
    public Runnable hideBannerTask;

    /**
     * Alternates on paused. If isLoaded() is true and paused is set, it shows the ad and clears
     * paused. Otherwise it sets paused, requests a new ad unless isLoading() is true, and navigates.
     * So the ad shows on at most every other call.
     */
    public final void openFullPaper() {
        InterstitialAd fullPaperAd = this.interstitialAd;
        // With no interstitial nothing happens at all, not even the navigation below.
        if (fullPaperAd != null) {
            if (fullPaperAd.isLoaded() && this.paused) {
                this.paused = false;
                fullPaperAd.show();
            } else {
                this.paused = true;
                // Skipping loadAd while a request is still in flight avoids starting a second one.
                if (!fullPaperAd.isLoading()) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    String str = this.adKey;
                    builder.addTestDevice(str);
                    AdRequest adRequest = builder.build();
                    fullPaperAd.loadAd(adRequest);
                }
                // Navigation happens only in this branch, never in the branch that shows the ad.
                // The activity must host a navigation host with id R.id.fragment, or
                // findNavController throws.
                Navigation.findNavController(this.activity, R.id.fragment).navigate(R.id.action_bottom_img_to_fullPaperFragment2, null, null);
            }
        }
    }

    public final void openPlayStore(boolean isApp, String packageName) {
        Activity activity = this.activity;
        if (activity != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Pinning the intent to the Play Store package makes resolveActivity return null
                // when that app is missing, and that null sends control to the web fallback.
                intent.setPackage("com.android.vending");
                if (isApp) {
                    if (packageName.length() > 0) {
                        intent.setData(Uri.parse("market://details?id=".concat(String.valueOf(packageName))));
                    } else {
                        intent.setData(Uri.parse("market://details?id=".concat(String.valueOf(activity.getPackageName()))));
                    }
                } else {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=".concat(String.valueOf(CipherClient.dp()))));
                }
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    // Fall back to the web store when the Play Store app is unavailable
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    if (isApp) {
                        if (packageName.length() > 0) {
                            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=".concat(String.valueOf(packageName))));
                        } else {
                            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=".concat(String.valueOf(activity.getPackageName()))));
                        }
                    } else {
                        webIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=".concat(String.valueOf(CipherClient.dp()))));
                    }
                    // If no app handles the web URL either, the call ends silently.
                    if (webIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(webIntent);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public AdManager(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.adKey = "08D1E08A972BEF68D798CB185688F6F5";
        // Hides the banner only while it is still visible. Running it after the banner has already
        // closed does nothing.
        this.hideBannerTask = new Runnable() {
            @Override
            public final void run() {
                RelativeLayout relativeLayout = AdManager.this.bannerLayout;
                if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) {
                    RelativeLayout relativeLayout2 = AdManager.this.bannerLayout;
                    if (relativeLayout2 != null) {
                        relativeLayout2.setVisibility(View.GONE);
                    }
                    AdManager.this.bannerAd = null;
                    mainActivity.toggleBars(true);
                }
            }
        };
        // Starts true, so the first openFullPaper call shows the ad if isLoaded() already reports
        // true.
        this.paused = true;
        String appKey = CipherClient.ad();
        // MobileAds is initialized before the interstitial is created, so the ad is built on an
        // initialized SDK.
        MobileAds.initialize(mainActivity, appKey);
        InterstitialAd fullPaperAd = this.interstitialAd;
        // During construction the field is still null, so this block always runs here.
        if (fullPaperAd == null) {
            fullPaperAd = new InterstitialAd(this.activity);
            this.interstitialAd = fullPaperAd;
            String unitKey = CipherClient.ad1();
            InterstitialAd fullPaperAd2 = this.interstitialAd;
            if (fullPaperAd2 != null) {
                fullPaperAd2.setAdUnitId(unitKey);
            }
            InterstitialAd fullPaperAd3 = this.interstitialAd;
            if (fullPaperAd3 != null) {
                // The listener gets this manager, so it can read the manager's state.
                fullPaperAd3.setAdListener(new FullPaperNavigator(this));
            }
            InterstitialAd requestedAd = this.interstitialAd;
            if (requestedAd != null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                String adId = this.adKey;
                // The same adKey is added as a test device on this first request and on every
                // later request from openFullPaper.
                builder.addTestDevice(adId);
                AdRequest firstRequest = builder.build();
                requestedAd.loadAd(firstRequest);
            }
        }
    }
}
