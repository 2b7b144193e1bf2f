/*
 * Drives the favourites flow through MainActivity with three served images. The test opens an
 * image full screen, stars it and goes back, then dismisses the one-time tip and finds the
 * favourite on the second page. It opens the favourite, and finally removes it with a long press
 * and the confirm dialog. Every step waits through Harness.waitFor, because database and image
 * work finish on other threads.
 */
package com.ixvimex.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.userpaper.UserPaperFragment;

import java.time.Duration;

import com.ixvimex.oppo.views.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @After
    public void tearDown() {
        Harness.reset();
    }

    /**
     * Walks from the nav host to its primary navigation fragment and then through that fragment's
     * children to the favourites page. Returns null until the pager has built that page and its
     * view.
     */
    private static RecyclerView favourites(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Fragment pager = host.getChildFragmentManager().getPrimaryNavigationFragment();
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page instanceof UserPaperFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.image_list);
            }
        }
        return null;
    }

    @Test
    public void starredImageIsListedTipIsStoredAndLongPressRemovesIt() throws Exception {
        Harness.serve(Harness.images(3));
        MainActivity activity = Harness.start();
        NavController nav = Navigation.findNavController(activity, R.id.fragment);
        ((RecyclerView) activity.findViewById(R.id.image_list)).getChildAt(0).performClick();
        assertTrue(Harness.waitFor(() -> nav.getCurrentDestination().getId() == R.id.fullPaperFragment));
        // The star stays hidden until st is tapped.
        activity.findViewById(R.id.st).performClick();
        ImageView like = activity.findViewById(R.id.like);
        like.performClick();
        // The purple star is expected once the favourite is stored.
        assertTrue(Harness.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_purple));
        activity.onBackPressed();

        // Back on the tabs with a favourite stored: the one-time tip shows; its action stores "isTip".
        assertTrue(Harness.waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("isTip", false));

        ((ViewPager) activity.findViewById(R.id.paper_pages)).setCurrentItem(1);
        // Exactly one row: the image starred above.
        assertTrue(Harness.waitFor(() -> favourites(activity) != null && favourites(activity).getChildCount() == 1));
        // A tap opens the favourite full screen.
        favourites(activity).getChildAt(0).performClick();
        assertTrue(Harness.waitFor(() -> nav.getCurrentDestination().getId() == R.id.fullPaperFragment));
        activity.onBackPressed();
        assertTrue(Harness.waitFor(() -> activity.findViewById(R.id.paper_pages) != null));
        ((ViewPager) activity.findViewById(R.id.paper_pages)).setCurrentItem(1);
        assertTrue(Harness.waitFor(() -> favourites(activity) != null && favourites(activity).getChildCount() == 1));
        // A long press, held and let go, opens the dialog and is not taken for a tap as well.
        View row = favourites(activity).getChildAt(0);
        // Down at time 0, then a second of main-looper time, longer than the long-press timeout,
        // then up at 1000 ms at the same point. The view sees a press that is held without
        // movement.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Still on the image tabs: the release after the long press did not count as a click that
        // would open the image.
        assertEquals(R.id.bottom_img, nav.getCurrentDestination().getId());
        // The positive button runs the remove listener, which deletes through the shared model,
        // and the list then empties.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Harness.waitFor(() -> favourites(activity).getAdapter().getItemCount() == 0));
        // Clicking a dialog button also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
