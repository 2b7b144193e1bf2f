/*
 * Covers the More tab and the links that leave the app from it. handler registers a fake
 * ACTION_VIEW app for the given schemes, and started pops the next recorded activity start, or
 * null. The tests check the banner, the privacy page, Up navigation and the observers left behind.
 * They also check that rate and more-apps prefer the store to the browser, and that the exit
 * dialog either reviews or finishes and drops the ads.
 */
package com.ixvimex.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.viewmodel.ImageViewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.ixvimex.oppo.views.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        Harness.serve(Harness.images(3));
        activity = Harness.start();
        nav = Navigation.findNavController(activity, R.id.fragment);
    }

    @After
    public void tearDown() {
        Harness.reset();
    }

    private void goTo(int id) {
        activity.findViewById(id).performClick();
        // Bottom navigation items share ids with their destinations, so the clicked id is also the
        // destination to wait for.
        assertTrue(Harness.waitFor(() -> nav.getCurrentDestination().getId() == id));
    }

    /** An app that opens the given schemes with ACTION_VIEW. */
    private void handler(String pkg, String... schemes) {
        ComponentName component = new ComponentName(pkg, pkg + ".View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents carry the default category, so without it the filter would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreTabHoldsTheBannerAndPrivacyLoadsItsPageAndUpGoesBack() {
        goTo(R.id.bottom_more);
        // The Newest list's observer follows its screen: it does not run while More shows.
        ImageViewModel model = new ViewModelProvider(activity).get(ImageViewModel.class);
        assertFalse(model.getImages().hasActiveObservers());
        // The banner AdView is the first child of bn; its listener is called later, after the
        // screen is gone.
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.bn)).getChildAt(0);
        activity.findViewById(R.id.pp).performClick();
        assertTrue(Harness.waitFor(() -> nav.getCurrentDestination().getId() == R.id.prFragment));
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("https://policy.example/privacy-policy", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ld).getVisibility());
        // The test reports the page as finished itself, and ld must hide in response.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.ld).getVisibility());
        Toolbar toolbar = activity.findViewById(R.id.tools_bar);
        // Clicks every ImageButton in the toolbar, which here is the Up button; it must lead back
        // to More, as back does below.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(Harness.waitFor(() -> nav.getCurrentDestination().getId() == R.id.bottom_more));
        activity.findViewById(R.id.pp).performClick();
        assertTrue(Harness.waitFor(() -> nav.getCurrentDestination().getId() == R.id.prFragment));
        activity.onBackPressed();
        assertTrue(Harness.waitFor(() -> nav.getCurrentDestination().getId() == R.id.bottom_more));
        goTo(R.id.bottom_img);
        // The banner fails to load only after the user has left the screen.
        ((AdListener) ReflectionHelpers.getField(banner, "listener")).onAdFailedToLoad(3);
        // Back on new tabs, the favourites are observed once: the tabs gone left no observer behind.
        assertTrue(Harness.waitFor(() -> ((SafeIterableMap<?, ?>) ReflectionHelpers.getField(model.getUserImages(), "mObservers")).size() == 1));
    }

    @Test
    public void rateAndMoreAppsOpenTheStoreOrTheWebPage() {
        goTo(R.id.bottom_more);
        activity.findViewById(R.id.rate).performClick();
        // With no app for https, rate starts nothing.
        assertNull(started());
        handler("web.browser", "https");
        activity.findViewById(R.id.rate).performClick();
        Intent web = started();
        // With only a browser, rate opens the web store page with no package set.
        assertEquals("https://play.google.com/store/apps/details?id=com.ixvimex.oppo", web.getDataString());
        assertNull(web.getPackage());
        handler("com.android.vending", "market", "https");
        activity.findViewById(R.id.rate).performClick();
        Intent store = started();
        // Once the store app handles market, the market URL is sent to it by package.
        assertEquals("market://details?id=com.ixvimex.oppo", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        activity.findViewById(R.id.ggap).performClick();
        // The developer id comes from the cipher.dp property that Harness.serve sets.
        assertEquals("https://play.google.com/store/apps/developer?id=Developer", started().getDataString());
    }

    @Test
    public void exitDialogReviewsOrFinishes() {
        // The store app handles only market here, which is enough for the review link.
        handler("com.android.vending", "market");
        goTo(R.id.bottom_more);
        activity.findViewById(R.id.finish).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first dialog's positive button opens the store review and leaves the activity
        // running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Harness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("market://details?id=com.ixvimex.oppo", started().getDataString());
        assertFalse(activity.isFinishing());
        goTo(R.id.bottom_img);
        // Back on the image tabs shows a new exit dialog, and its negative button finishes the
        // activity.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit != dialog && exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Harness.waitFor(activity::isFinishing));
        // Finishing releases both ads held by the activity's helper.
        assertNull(activity.getHelper().interstitialAd);
        assertNull(activity.getHelper().bannerAd);
    }
}
