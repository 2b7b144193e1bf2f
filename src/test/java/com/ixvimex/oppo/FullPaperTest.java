/*
 * Exercises the full-screen view reached by tapping an image in the Newest list. setUp serves
 * three images and starts MainActivity, and openFull also waits for the picture itself to load.
 * The tests cover the interstitial before alternate opens and the bars hidden while the view
 * shows. They also cover the taps that show the buttons and toggle the star, and saving the file
 * and handing it to a set-as app.
 */
package com.ixvimex.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvimex.oppo.views.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullPaperTest {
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

    private void tapImage(int position) {
        RecyclerView list = activity.findViewById(R.id.image_list);
        // Rows appear only after the images load, so a tap waits until the row at that position
        // exists.
        assertTrue(Harness.waitFor(() -> list.getChildCount() > position));
        list.getChildAt(position).performClick();
    }

    private int destination() {
        return nav.getCurrentDestination().getId();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Opens the first image full screen, with its picture loaded. */
    private void openFull() {
        tapImage(0);
        assertTrue(Harness.waitFor(() -> destination() == R.id.fullPaperFragment
                && ((ImageView) activity.findViewById(R.id.full)).getDrawable() != null));
    }

    @Test
    public void interstitialShowsEveryOtherOpenAndBarsHideOnTheFullScreen() {
        tapImage(0);
        // The ad is showing: navigation waits for it to close.
        assertEquals(R.id.bottom_img, destination());
        assertTrue(Harness.waitFor(() -> destination() == R.id.fullPaperFragment));
        // The toolbar and bottom navigation are hidden while the full screen shows and come back
        // after back.
        assertEquals(View.GONE, visibility(R.id.tools_bar));
        assertEquals(View.GONE, visibility(R.id.bottom_navigation));
        activity.onBackPressed();
        assertTrue(Harness.waitFor(() -> destination() == R.id.bottom_img));
        assertEquals(View.VISIBLE, visibility(R.id.tools_bar));
        assertEquals(View.VISIBLE, visibility(R.id.bottom_navigation));
        // The second open skips the ad, so opens alternate: the first waits for an ad, the second
        // does not.
        tapImage(1);
        // No ad this time: it navigates at once.
        assertEquals(R.id.fullPaperFragment, destination());
    }

    @Test
    public void tapsToggleTheButtonsAndTheStarAddsAndRemovesTheFavourite() {
        openFull();
        // Each tap on the picture flips st between gone and visible, so two taps restore it.
        activity.findViewById(R.id.full).performClick();
        assertEquals(View.GONE, visibility(R.id.st));
        activity.findViewById(R.id.full).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.st));
        activity.findViewById(R.id.st).performClick();
        for (int id : new int[] {R.id.like, R.id.stwp, R.id.down}) {
            assertEquals(View.VISIBLE, visibility(id));
        }
        ImageView like = activity.findViewById(R.id.like);
        // The first tap adds the favourite and turns the star purple. The second removes it and
        // turns the star grey.
        like.performClick();
        assertTrue(Harness.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_purple));
        like.performClick();
        assertTrue(Harness.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_grey));
        activity.findViewById(R.id.st).performClick();
        assertEquals(View.GONE, visibility(R.id.like));
    }

    @Test
    public void downloadSavesTheFileAndSetAsOffersItWhenSomeAppHandlesIt() throws Exception {
        openFull();
        ShadowActivity shadow = shadowOf(activity);
        // No app handles ACTION_ATTACH_DATA yet: set as starts nothing.
        activity.findViewById(R.id.stwp).performClick();
        activity.findViewById(R.id.down).performClick();
        assertTrue(Harness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        String text = ShadowToast.getTextOfLatestToast();
        // The toast is "Saved to:" followed directly by the path. The prefix is 9 characters, so
        // substring(9) is the saved file.
        assertTrue(text, text.startsWith("Saved to:") && new File(text.substring(9)).isFile());
        // The saved file outlives the image loader's cache.
        Harness.io(() -> {
            // Glide refuses clearDiskCache on the main thread, hence Harness.io. The file must
            // still exist afterwards, so it is a separate copy, not a cache entry.
            Glide.get(activity).clearDiskCache();
            return null;
        });
        assertTrue(text, new File(text.substring(9)).isFile());
        assertNull(shadow.getNextStartedActivityForResult());

        // Registers a fake app that accepts ACTION_ATTACH_DATA for any image type, in the default
        // category that implicit intents carry.
        ComponentName setter = new ComponentName("wall.setter", "wall.setter.SetActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(setter);
        IntentFilter filter = new IntentFilter(Intent.ACTION_ATTACH_DATA);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(setter, filter);
        activity.findViewById(R.id.stwp).performClick();
        assertTrue(Harness.waitFor(() -> shadow.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        // The started intent wraps the ATTACH_DATA intent in EXTRA_INTENT, the way a chooser does,
        // and uses request code 200.
        Intent attach = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        Uri uri = attach.getData();
        // The file is shared as a content URI from the app's FileProvider authority, not as a file
        // path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.ixvimex.oppo.fileprovider", uri.getAuthority());
    }
}
