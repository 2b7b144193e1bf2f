/*
 * Hosts the app's navigation shell: a nav host fragment wired to a bottom navigation bar and a
 * toolbar, plus a loading view that can carry a full-screen ad. onCreate builds the database
 * instance and AdManager, fires two background HTTP requests whose callbacks write into AppPrefs,
 * sets up navigation, and starts an ad load with an 8-second timeout while the loading view is
 * visible. A destination listener and toggleBars together keep both bars hidden on
 * fullPaperFragment and shown elsewhere, animating each change with one shared transition. Back
 * either dismisses the pending ad state, offers an exit dialog at bottom_img, or navigates
 * normally.
 */
package com.ixvimex.oppo.views;

import app.ads.AdManager;
import app.ads.AppPrefs;
import app.ads.BannerAdListener;
import app.ads.RecCallback;
import app.ads.WapCallback;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvimex.oppo.R;
import com.ixvimex.oppo.data.AppDatabase;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.idik.lib.cipher.so.CipherClient;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.DialogClickListener;

public final class MainActivity extends AppCompatActivity {
  /**
   * Static, so shared by every instance; set true in onCreate, false in onPause and, through the
   * companion, when back dismisses the loading view.
   */
  public static boolean active = true;
  public static final MainActivity.Companion companion = new MainActivity.Companion();
  /**
   * Maps view id to view, filled lazily by findCachedViewById; a null lookup result is stored but
   * looked up again on the next call.
   */
  public HashMap viewCache;
  public AdManager helper;
  public NavController navController;
  /**
   * True from onCreate until the first destination change, which clears it so the initial start
   * destination never toggles the bars.
   */
  public boolean transitionActive;
  public AutoTransition transition;
  /**
   * Holds -100 until the listener reports the first destination, so toggleBars sees no real
   * destination before then.
   */
  public int destinationId = -100;

  public final void setTransitionActive(boolean transitionActive) {
    this.transitionActive = transitionActive;
  }

  public final void setDestinationId(int destinationId) {
    this.destinationId = destinationId;
  }

  /**
   * Each bar flips between VISIBLE and GONE. With showOnly, nothing changes if the bottom
   * navigation is already visible. On fullPaperFragment, nothing changes once the toolbar is gone,
   * so there the bars can only be hidden.
   */
  public final void toggleBars(boolean showOnly) {
    if(showOnly) {
      BottomNavigationView bottomNavigation = (BottomNavigationView)this.findCachedViewById(R.id.bottom_navigation);
      if(bottomNavigation.getVisibility() == View.VISIBLE) {
        return;
      }
    }

    if(this.destinationId == R.id.fullPaperFragment) {
      MaterialToolbar toolsBar = (MaterialToolbar)this.findCachedViewById(R.id.tools_bar);
      if(toolsBar.getVisibility() == View.GONE) {
        return;
      }
    }

    ConstraintLayout start = (ConstraintLayout)this.findCachedViewById(R.id.start);
    AutoTransition transition = this.transition;

    // Must run before the visibility changes below so they animate with the 300 ms transition
    // built in onCreate.
    TransitionManager.beginDelayedTransition(start, transition);
    BottomNavigationView bottomNavigation = (BottomNavigationView)this.findCachedViewById(R.id.bottom_navigation);
    int visibility;
    // Each bar flips on its own state, so bars that are out of step stay out of step after the
    // call.
    if(bottomNavigation.getVisibility() == View.VISIBLE) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }

    bottomNavigation.setVisibility(visibility);
    MaterialToolbar toolsBar = (MaterialToolbar)this.findCachedViewById(R.id.tools_bar);
    if(toolsBar.getVisibility() == View.VISIBLE) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }

    toolsBar.setVisibility(visibility);
  }

  @Override
  public void onBackPressed() {
    RelativeLayout loadingView = (RelativeLayout)this.findCachedViewById(R.id.myld);
    // A visible loading view means an ad is pending: cancel its timeout, clear the active flag,
    // hide the layout, drop the ad and flip the bars back.
    if(loadingView.getVisibility() == View.VISIBLE) {
      AdManager helper = this.helper;
      Handler handler = helper.handler;
      if(handler != null) {
        handler.removeCallbacks(helper.hideBannerTask);
      }

      companion.setActive(false);
      RelativeLayout helperView = helper.bannerLayout;
      if(helperView != null) {
        helperView.setVisibility(View.GONE);
      }

      helper.bannerAd = null;
      MainActivity activity = helper.activity;
      if(activity != null) {
        activity.toggleBars(false);
      }
    } else {
      NavController navController = this.navController;

      NavDestination destination = navController.getCurrentDestination();
      // The exit dialog appears only at bottom_img. Every other destination, and no destination at
      // all, goes to super.onBackPressed().
      if(destination != null && destination.getId() == R.id.bottom_img) {
        this.showExitDialog();
      } else {
        super.onBackPressed();
      }
    }

  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setContentView(R.layout.activity_mian);
    // Called only for its effect of obtaining the database instance; the result is discarded.
    AppDatabase.Companion.getInstance(this);
    this.helper = new AdManager(this);
    AppPrefs prefs = new AppPrefs(this);
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    // Both connect and read limits are 10 seconds, shared by the two requests below.
    clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
    clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
    OkHttpClient client = clientBuilder.build();
    Request.Builder imagesRequestBuilder = new Request.Builder();
    imagesRequestBuilder.url(CipherClient.imgsup());
    Request imagesRequest = imagesRequestBuilder.build();
    Request.Builder recRequestBuilder = new Request.Builder();
    recRequestBuilder.url(CipherClient.recup());
    Request recRequest = recRequestBuilder.build();
    // Both calls run asynchronously on OkHttp's threads; their callbacks, not this method, consume
    // the responses into prefs.
    Call imagesCall = client.newCall(imagesRequest);
    imagesCall.enqueue(new WapCallback(prefs));
    Call recCall = client.newCall(recRequest);
    recCall.enqueue(new RecCallback(prefs));
    active = true;
    // Makes the listener skip the first destination change, which fires for the start destination.
    this.transitionActive = true;
    NavController foundController = Navigation.findNavController(this, R.id.fragment);
    this.navController = foundController;
    View bottomNavigationView = this.findViewById(R.id.bottom_navigation);
    BottomNavigationView bottomNavigation = (BottomNavigationView)bottomNavigationView;
    NavController bottomController = this.navController;

    NavigationUI.setupWithNavController(bottomNavigation, bottomController);
    View toolbarView = this.findViewById(R.id.tools_bar);
    Toolbar toolbar = (Toolbar)toolbarView;
    NavController toolbarController = this.navController;

    NavDestination startDestination = toolbarController.getGraph();
    Set<Integer> topLevelIds = new HashSet<>();

    // Walk nested graphs down to the start destination.
    NavGraph graph;
    for(; startDestination instanceof NavGraph; startDestination = graph.findNode(graph.getStartDestination())) {
      graph = (NavGraph)startDestination;
    }

    // Only the innermost start destination is top-level, so the toolbar shows an Up arrow on every
    // other destination.
    topLevelIds.add(startDestination.getId());
    AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelIds).build();
    NavigationUI.setupWithNavController(toolbar, toolbarController, appBarConfiguration);
    // One instance reused by every toggleBars call.
    this.transition = new AutoTransition();
    AutoTransition transition = this.transition;

    transition.setDuration(300L);
    transition.setInterpolator(new FastOutSlowInInterpolator());
    NavController listenerController = this.navController;

    listenerController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
      @Override
      public final void onDestinationChanged(NavController source, NavDestination destination, Bundle arguments) {
        MainActivity.this.setDestinationId(destination.getId());
        if(MainActivity.this.isTransitionActive()) {
          MainActivity.this.setTransitionActive(false);
        } else if(destination.getId() == R.id.fullPaperFragment) {
          MainActivity.this.toggleBars(false);
        } else {
          // On any other destination, bars left hidden by fullPaperFragment are flipped back to
          // VISIBLE; visible bars are left alone.
          MaterialToolbar toolsBar = (MaterialToolbar)MainActivity.this.findCachedViewById(R.id.tools_bar);
          if(toolsBar.getVisibility() == View.GONE) {
            MainActivity.this.toggleBars(false);
          }
        }
      }
    });
    AdManager helper = this.helper;
    RelativeLayout loadingView = (RelativeLayout)this.findCachedViewById(R.id.myld);
    // The loading view doubles as the layout AdManager hides, both on timeout and from
    // onBackPressed.
    helper.bannerLayout = loadingView;
    // While the loading view is shown, start the timeout and load an ad once.
    if(loadingView != null && loadingView.getVisibility() == View.VISIBLE && helper.bannerAd == null) {
      helper.handler = new Handler();
      Handler handler = helper.handler;
      if(handler != null) {
        // After 8000 ms hideBannerTask runs unless onBackPressed removes it first.
        handler.postDelayed(helper.hideBannerTask, 8000L);
      }

      InterstitialAd currentAd = helper.bannerAd;
      // Reuses an existing ad object instead of creating a second one.
      helper.bannerAd = currentAd == null ? new InterstitialAd(helper.activity) : currentAd;
      InterstitialAd unitAd = helper.bannerAd;
      if(unitAd != null) {
        unitAd.setAdUnitId(CipherClient.ad1());
      }

      InterstitialAd listenedAd = helper.bannerAd;
      if(listenedAd != null) {
        listenedAd.setAdListener(new BannerAdListener(helper, loadingView));
      }

      InterstitialAd loadedAd = helper.bannerAd;
      if(loadedAd != null) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        String testDevice = helper.adKey;
        // Registers helper.adKey as a test device on the request.
        requestBuilder.addTestDevice(testDevice);
        AdRequest request = requestBuilder.build();
        loadedAd.loadAd(request);
      }
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // Clears the static flag on every pause, including when another activity comes to the front.
    active = false;
  }

  public final void showExitDialog() {
    AdManager helper = this.helper;

    // The dialog uses AdManager's activity as its context, not this.
    AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity, R.style.DialogTheme);
    builder.setTitle(R.string.app_name);
    builder.setMessage(R.string.dialog_exit_msg);
    // The listener gets 0 for the review button and 1 for the exit button, with the same helper
    // for both.
    DialogClickListener reviewListener = new DialogClickListener(0, helper);
    builder.setPositiveButton(R.string.dialog_exit_review, reviewListener);
    DialogClickListener exitListener = new DialogClickListener(1, helper);
    builder.setNegativeButton(R.string.dialog_exit_exit, exitListener);
    builder.create().show();
  }

  public final AdManager getHelper() {
    AdManager helper = this.helper;

    return helper;
  }

  public final boolean isTransitionActive() {
    return this.transitionActive;
  }

  /**
   * Passes both arguments straight to AdManager.
   */
  public final void openPlayStore(boolean isApp, String packageName) {
    AdManager helper = this.helper;

    helper.openPlayStore(isApp, packageName);
  }

  /**
   * Looks each id up once on the activity and keeps the result for later calls.
   */
  public View findCachedViewById(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View)this.viewCache.get(Integer.valueOf(id));
    View view = cached;
    if(cached == null) {
      view = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  /**
   * Static accessors for the shared active flag, used by onBackPressed to clear it.
   */
  public static final class Companion {
    public final boolean getActive() {
      return MainActivity.active;
    }

    public final void setActive(boolean active) {
      MainActivity.active = active;
    }

    public Companion() {
    }
  }
}
