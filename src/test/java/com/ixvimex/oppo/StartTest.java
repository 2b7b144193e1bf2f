/*
 * Checks MainActivity's start-up. The loading view myld must give way to the tool bar and bottom
 * navigation. The served image and app counts must be stored under "wap" and "rec". On a first run
 * the counts are only stored and AppPrefs.wapStatus and recStatus hold null. Lower stored counts
 * make both hold 1, and a stopped server makes both hold -1. A back press during loading dismisses
 * the loading view without closing the activity.
 */
package com.ixvimex.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import app.ads.AppPrefs;

import com.ixvimex.oppo.views.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        Harness.reset();
    }

    private static SharedPreferences prefs() {
        // This is the app's own preferences file, and mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.ixvimex.oppo", 0);
    }

    private static void assertBarsShown(MainActivity activity) {
        assertEquals(View.GONE, activity.findViewById(R.id.myld).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tools_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation).getVisibility());
    }

    @Test
    public void loadingViewGoesBarsShowAndFirstCountsAreStoredWithoutSignal() throws Exception {
        File folder = Harness.images(3);
        // Two non-empty lines in apps.txt make the app count 2, beside an image count of 3 from
        // three images.
        Files.write(new File(folder, "apps.txt").toPath(), Arrays.asList("one.app", "two.app"));
        Harness.serve(folder);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Harness.waitFor(() -> prefs().getInt("rec", 0) == 2 && prefs().getInt("wap", 0) == 3));
        assertBarsShown(activity);
        // With no counts stored before, nothing is posted, so both values stay null.
        assertNull(AppPrefs.wapStatus.getValue());
        assertNull(AppPrefs.recStatus.getValue());
    }

    @Test
    public void raisedCountsPostOne() throws Exception {
        File folder = Harness.images(3);
        Files.write(new File(folder, "apps.txt").toPath(), Arrays.asList("one.app", "two.app"));
        Harness.serve(folder);
        // The stored 2 and 1 sit below the served 3 and 2. commit writes synchronously, so the
        // activity reads these values.
        prefs().edit().putInt("wap", 2).putInt("rec", 1).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The holders are null-checked because they may not exist yet. Integer.valueOf(1).equals
        // copes with a null value where unboxing would throw.
        assertTrue(Harness.waitFor(() -> AppPrefs.wapStatus != null && AppPrefs.recStatus != null
                && Integer.valueOf(1).equals(AppPrefs.wapStatus.getValue())
                && Integer.valueOf(1).equals(AppPrefs.recStatus.getValue())));
        // Once posted, the stored counts are raised to the served values.
        assertEquals(3, prefs().getInt("wap", 0));
        assertEquals(2, prefs().getInt("rec", 0));
    }

    @Test
    public void stoppedServerPostsMinusOneAndTheAppGoesOn() throws Exception {
        Harness.serve(Harness.images(3));
        // Stopping the server before launch makes both count requests fail.
        Harness.server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Harness.waitFor(() -> AppPrefs.wapStatus != null && AppPrefs.recStatus != null
                && Integer.valueOf(-1).equals(AppPrefs.wapStatus.getValue())
                && Integer.valueOf(-1).equals(AppPrefs.recStatus.getValue())));
        assertBarsShown(activity);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWhileLoadingViewShowsDismissesIt() throws Exception {
        Harness.serve(Harness.images(3));
        // Only create() runs, without start or resume, so the loading view is still showing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myld).getVisibility());
        activity.onBackPressed();
        assertBarsShown(activity);
        assertFalse(activity.isFinishing());
        assertFalse(MainActivity.companion.getActive());
    }
}
