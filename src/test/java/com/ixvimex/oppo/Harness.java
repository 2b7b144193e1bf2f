/*
 * Provides shared support for the UI and database tests. serve and images put a temporary folder
 * of copies of one stub PNG behind a ContentServer and point the cipher properties at it. start
 * launches MainActivity, and io and waitFor bridge the background threads and the main looper.
 * reset, called from every tearDown, waits out network calls, stops the server, closes the
 * database, and clears statics and Glide.
 */
package com.ixvimex.oppo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppPrefs;

import com.bumptech.glide.Glide;
import com.ixvimex.oppo.data.AppDatabase;
import com.ixvimex.oppo.views.MainActivity;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Serves a folder of images on 127.0.0.1, points the app's settings at it and waits on its threads. */
public final class Harness {
    public static ContentServer server;

    /** Starts the content server on folder and sets the settings CipherClient reads. */
    public static String serve(File folder) throws Exception {
        // Only one server runs at a time: a second serve in the same test stops the first.
        if (server != null) {
            server.stop();
        }
        server = new ContentServer(folder);
        String base = server.start(0);
        // Each setting is the base URL plus its own path, for example base + "/imgs".
        for (String name : new String[] {"imgs", "imgsup", "recup"}) {
            System.setProperty("cipher." + name, base + "/" + name);
        }
        // MoreTest expects this value as the id in the developer page URL.
        System.setProperty("cipher.dp", "Developer");
        return base;
    }

    /** A folder of n copies of the first placeholder image, named img01.png, img02.png ... */
    public static File images(int n) throws Exception {
        File folder = Files.createTempDirectory("imgs").toFile();
        // The path is relative, so it resolves only when the tests run from the directory that
        // holds stubs.
        byte[] png = Files.readAllBytes(new File("stubs/contentserver/images/img1.png").toPath());
        for (int i = 1; i <= n; i++) {
            // %02d pads to two digits, so i = 3 gives img03.png.
            Files.write(new File(folder, String.format("img%02d.png", i)).toPath(), png);
        }
        return folder;
    }

    /** Clears what the app keeps in statics, so each test starts as a new process would. */
    public static void reset() {
        // OkHttp names a thread after the URL while it runs a call and its callback: let the last
        // test's calls end, so that none of them writes into the next test's database or statics.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        if (server != null) {
            server.stop();
            server = null;
        }
        AppDatabase database = AppDatabase.Companion.getINSTANCE();
        if (database != null) {
            try {
                // A thread may still be opening it, holding the open helper while it waits for
                // Room's close lock: let that open end first, or close would deadlock with it.
                database.getOpenHelper().getWritableDatabase();
            } catch (IllegalStateException refused) {
                // A database that fails validation never opens, so no thread holds it.
            }
            database.close();
        }
        AppDatabase.Companion.setINSTANCE(null);
        AppPrefs.wapStatus = null;
        AppPrefs.recStatus = null;
        MainActivity.active = true;
        Glide.tearDown();
    }

    /** Builds the database through AppDatabase.getInstance, as MainActivity does, and waits for it. */
    public static AppDatabase database() {
        // getInstance may finish building on another thread, so the static is polled until it is
        // set.
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> AppDatabase.Companion.getINSTANCE() != null);
        return AppDatabase.Companion.peekInstance();
    }

    /** Starts MainActivity as the launcher does and waits until the Newest list holds images. */
    public static MainActivity start() {
        // setup drives the activity through create, start, postCreate, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.image_list);
        // The adapter and its items arrive after the network load, so this blocks until at least
        // one image is listed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Runs a database call off the main thread, as Room requires, and returns its result. */
    public static <T> T io(Callable<T> call) {
        try {
            // Each call gets a fresh single-thread executor, and get blocks until the call has
            // finished.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            // A failure reaches the test as an AssertionError whose cause is the
            // ExecutionException.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until condition holds, while background threads work; 20 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idling runs what other threads have posted to the main thread, such as LiveData
            // updates.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // Sleeping 20 ms between checks hands time to those threads, which gives at most
                // about 1000 rounds in 20 s.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait counts as the condition not met.
                return false;
            }
        }
        return false;
    }
}
