/*
 * Tests MainActivity's newest-images list and ImageLoad against a served folder of images. It
 * checks three things: the list pages in twelves behind a load-more footer, a higher image count
 * on a later launch fetches the list again, and empty or short answers keep the stored images.
 * Each test serves a folder from Harness.images, then waits on conditions read from the list's
 * adapter, the shared preferences or the database. Harness.reset runs after every test.
 */
package com.ixvimex.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppPrefs;
import app.data.image.ImageLoad;
import app.model.ImageEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvimex.oppo.data.AppDatabase;
import com.ixvimex.oppo.views.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewestTest {
    @After
    public void tearDown() {
        Harness.reset();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.image_list);
    }

    /**
     * Gives only the loaded items, without the footer row that getItemCount adds. The cast assumes
     * the list's adapter is a BaseQuickAdapter.
     */
    private static List<?> shown(MainActivity activity) {
        return ((BaseQuickAdapter<?, ?>) list(activity).getAdapter()).getData();
    }

    @Test
    public void showsTwelveThenTwelveMoreAtTheEndThenEnds() throws Exception {
        Harness.serve(Harness.images(30));
        MainActivity activity = Harness.start();
        RecyclerView list = list(activity);
        // After the first page the count is 13: 12 items plus the footer row, which exists while a
        // load-more listener is set and data is not empty.
        assertTrue(Harness.waitFor(() -> shown(activity).size() == 12));
        assertEquals(13, list.getAdapter().getItemCount());
        // Scrolling to the last position binds the footer, which asks for more. With 30 images the
        // pages hold 12, 12 and 6 items, so the size reaches 24 and then 30.
        for (int size : new int[] {24, 30}) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(Harness.waitFor(() -> shown(activity).size() == size));
        }
        // A further request at 30 finds nothing more. An item count of exactly 30 means the footer
        // row has been removed, not merely left idle.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Harness.waitFor(() -> list.getAdapter().getItemCount() == 30));
        // img01.png, the lowest name in the folder, must still lead after three pages.
        assertEquals("img01.png", ((ImageEntity) shown(activity).get(0)).id);
    }

    @Test
    public void raisedCountFetchesTheListAgain() throws Exception {
        File folder = Harness.images(5);
        Harness.serve(folder);
        MainActivity first = Harness.start();
        // The first launch stores the count 5 and leaves the shared wap status holder.
        assertTrue(Harness.waitFor(() -> AppPrefs.wapStatus != null
                && first.getSharedPreferences("com.ixvimex.oppo", 0).getInt("wap", 0) == 5));
        first.finish();
        // Three copies of img01.png, named img06.png to img08.png, raise the folder to 8 images,
        // above the stored count of 5.
        for (int i = 6; i <= 8; i++) {
            Files.copy(new File(folder, "img01.png").toPath(), new File(folder, "img0" + i + ".png").toPath());
        }
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter is checked first because shown() would fail while the list has no adapter.
        // Reaching 8 items shows the whole list was fetched again.
        assertTrue(Harness.waitFor(() -> list(again).getAdapter() != null && shown(again).size() == 8));
    }

    /**
     * The test reads null here as nothing stored yet.
     */
    private static String firstId(AppDatabase database) {
        return Harness.io(() -> database.wallpaperDao().getFirstImageId());
    }

    @Test
    public void emptyOrShortAnswersKeepTheStoredImages() throws Exception {
        Harness.serve(Harness.images(4));
        AppDatabase database = Harness.database();
        new ImageLoad().fetchImages();
        assertTrue(Harness.waitFor(() -> firstId(database) != null));
        // {"imgs":[]} from an empty folder, then {"wap":0}, a body of 10 characters or fewer
        Harness.serve(Harness.images(0));
        new ImageLoad().fetchImages();
        // With cipher.imgs set to the imgsup address, the list fetch receives the count answer
        // instead of an image list.
        System.setProperty("cipher.imgs", System.getProperty("cipher.imgsup"));
        new ImageLoad().fetchImages();
        // There is no new state to wait on, so a fixed pause lets both fetches finish. The stored
        // first id must be unchanged.
        Thread.sleep(1000);
        assertEquals("img01.png", firstId(database));
    }
}
