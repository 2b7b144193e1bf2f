/*
 * Runs MainActivity once against a folder of images and prints its first screen: whether the
 * loading view and bars show, the tab names, and how many images the newest list holds. It also
 * draws the window into target/start.png. It waits until the list has views, none of them with an
 * empty image view, and the loading view is no longer visible. A list that never fills is still
 * printed, with a note. NATIVE graphics mode makes the decor view draw real pixels into the
 * bitmap.
 */
package com.ixvimex.oppo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ixvimex.oppo.views.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn test -Dtest=StartApp [-Dimages=folder]` serves the images, runs MainActivity in
 * Robolectric and prints the first screen (and writes target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        File folder = new File(System.getProperty("images", "stubs/contentserver/images"));
        System.out.println("Content server: " + Harness.serve(folder) + " serving " + folder);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.image_list);
        boolean filled = Harness.waitFor(() -> {
            // A child with no image view is skipped. One whose image view has no drawable yet
            // keeps the wait going.
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView image = list.getChildAt(i).findViewById(R.id.image);
                if (image != null && image.getDrawable() == null) {
                    return false;
                }
            }
            // An empty list never counts as filled. Any visibility of myld other than VISIBLE,
            // INVISIBLE included, ends the wait.
            return list.getChildCount() > 0 && activity.findViewById(R.id.myld).getVisibility() != View.VISIBLE;
        });
        // Prints each view's resource entry name. INVISIBLE also prints as gone, since only
        // VISIBLE prints as shown.
        for (int id : new int[] {R.id.myld, R.id.tools_bar, R.id.bottom_navigation}) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + (activity.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "gone"));
        }
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        // Images loaded come from the adapter's data and views on screen come from laid-out
        // children, so the two numbers can differ.
        System.out.println("Newest list: " + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size()
                + " images loaded, " + list.getChildCount() + " views on screen" + (filled ? "" : " (list did not fill)"));
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
        // The reset happens here because the class has no @After method, so a failure earlier
        // skips it.
        Harness.reset();
    }
}
