/*
 * Runs the real Room database under Robolectric. One test checks that the three tables exist and
 * that each query follows inserts and deletes. The other plants a mismatched my_images table
 * before the first open and expects validation to reject it. Each tearDown closes and forgets the
 * singleton.
 */
package com.ixvimex.oppo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import app.data.image.ImageDao;
import app.model.ImageEntity;
import app.model.UserImageEntity;

import com.ixvimex.oppo.data.AppDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @After
    public void tearDown() {
        Harness.reset();
    }

    /** The value that live data holds once the main looper has run its updates. */
    private static <T> boolean holds(LiveData<T> data, T value) {
        // Room runs the query behind a LiveData only while it has an active observer, so an empty
        // observer is attached before polling.
        data.observeForever(v -> { });
        return Harness.waitFor(() -> value == null ? data.getValue() == null : value.equals(data.getValue()));
    }

    @Test
    public void createsTheTablesAndItsQueriesFollowTheRows() {
        AppDatabase database = Harness.database();
        ImageDao dao = database.wallpaperDao();
        // Reads the table names from sqlite_master in name order, so the expected list is
        // alphabetical.
        List<String> tables = Harness.io(() -> {
            List<String> names = new java.util.ArrayList<>();
            try (android.database.Cursor c = database.getOpenHelper().getReadableDatabase()
                    .query("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('my_images','user_image','ads_apps') ORDER BY name")) {
                while (c.moveToNext()) {
                    names.add(c.getString(0));
                }
            }
            return names;
        });
        assertEquals(Arrays.asList("ads_apps", "my_images", "user_image"), tables);

        long[] rows = Harness.io(() -> dao.insertImages(Arrays.asList(new ImageEntity("a.png", 0, "", "u/a"), new ImageEntity("b.png", 0, "", "u/b"))));
        // Insert returns the new rowids: 1 and 2 for the first two rows of an empty table.
        assertArrayEquals(new long[] {1, 2}, rows);
        assertEquals("a.png", Harness.io(dao::getFirstImageId));
        LiveData<List<ImageEntity>> images = dao.getAllImages();
        assertTrue(Harness.waitFor(() -> { images.observeForever(v -> { }); return images.getValue() != null && images.getValue().size() == 2; }));

        // Created before the favourite exists, so its value must move from null to the id after
        // the insert.
        LiveData<String> favourite = dao.getUserImageId("b.png");
        LiveData<List<UserImageEntity>> favourites = dao.getUserImages();
        favourites.observeForever(v -> { });
        Harness.io(() -> { dao.insertUserImage(new UserImageEntity("b.png", 0, "", "u/b")); return null; });
        assertTrue(holds(favourite, "b.png"));
        assertTrue(Harness.waitFor(() -> favourites.getValue() != null && favourites.getValue().size() == 1
                && "u/b".equals(favourites.getValue().get(0).netUrl)));
        Harness.io(() -> { dao.deleteUserImage("b.png"); return null; });
        // Once the row is deleted, the id query finds nothing and the LiveData reports null.
        assertTrue(holds(favourite, null));
        assertTrue(Harness.waitFor(() -> favourites.getValue().isEmpty()));

        Harness.io(() -> { dao.deleteAllImages(); return null; });
        assertNull(Harness.io(dao::getFirstImageId));
        assertTrue(Harness.waitFor(() -> images.getValue().isEmpty()));
    }

    @Test
    public void validationRefusesAWrongTable() {
        Context context = RuntimeEnvironment.getApplication();
        // The database directory is created first, so that opening the file directly can succeed.
        context.getDatabasePath("adata.db").getParentFile().mkdirs();
        SQLiteDatabase wrong = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("adata.db"), null);
        wrong.execSQL("CREATE TABLE my_images (id TEXT NOT NULL PRIMARY KEY, title TEXT)");
        // A non-zero version keeps the open helper from treating the file as new, so the wrong
        // table is kept and checked rather than created.
        wrong.setVersion(1);
        wrong.close();
        AppDatabase database = Harness.database();
        try {
            Harness.io(database.wallpaperDao()::getFirstImageId);
            // Reached only if the query succeeds. This exception is not an AssertionError, so it
            // escapes the catch and fails the test.
            throw new IllegalStateException("a wrong my_images table was accepted");
        } catch (AssertionError e) {
            // Harness.io wraps the ExecutionException, whose message carries the text of the
            // failure, so the table name is found there.
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("my_images"));
        }
    }
}
