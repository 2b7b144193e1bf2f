/*
 * Routes a dialog button click to one of two actions chosen by a fixed mode, both acting on the
 * shared ad manager: mode 0 hands off to its store-page method, mode 1 unwinds the banner state
 * and finishes the activity.
 */
package unnamed;

import app.ads.AdManager;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvimex.oppo.views.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // 0: open the store page, 1: tear down the ads and close the activity
    public final int mode;

    public final AdManager target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                target.openPlayStore(true, "");
                break;
            case 1:
                Handler handler = target.handler;
                // The handler may be null, so the queued hide-banner task is only cancelled when a
                // handler exists.
                if (handler != null) {
                    handler.removeCallbacks(target.hideBannerTask);
                }
                MainActivity.companion.setActive(false);
                RelativeLayout bannerLayout = target.bannerLayout;
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }
                // Both ad references are cleared before finish, so the manager holds no ads
                // afterwards.
                target.bannerAd = null;
                target.interstitialAd = null;
                target.activity.finish();
                break;
            default:
                // Any mode other than 0 or 1 throws, because throwing null raises a
                // NullPointerException.
                throw null;
        }
    }

    /**
     * Which button was clicked is ignored.
     */
    public DialogClickListener(int mode, AdManager target){
        super();
        this.mode = mode;
        this.target = target;
    }
}
