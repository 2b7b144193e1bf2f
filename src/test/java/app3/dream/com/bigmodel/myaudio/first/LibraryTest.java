/*
 * Checks two classes in isolation. PpaAdapter must write an app's title into its row and clear it
 * for a null item. AdsApp must compare, hash and print by all its fields.
 */
package app3.dream.com.bigmodel.myaudio.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.model.AdsApp;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvimex.oppo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Fixes id and pkg, so two calls with the same title and tag build equal apps unless a test
     * makes them differ.
     */
    private static AdsApp app(String title, String tag) {
        AdsApp app = new AdsApp();
        app.id = "1";
        app.pkg = "some.app";
        app.title = title;
        app.tag = tag;
        return app;
    }

    @Test
    public void ppaAdapterBindsTheTitle() {
        PpaAdapter adapter = new PpaAdapter();
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        TextView title = row.itemView.findViewById(R.id.title);
        adapter.convert(row, app("Clock", ""));
        assertEquals("Clock", title.getText().toString());
        adapter.convert(row, null);
        assertEquals("", title.getText().toString());
    }

    @Test
    public void adsAppsAreEqualByAllFieldsNullsIncluded() {
        assertEquals(app("Clock", null), app("Clock", null));
        assertEquals(app("Clock", null).hashCode(), app("Clock", null).hashCode());
        assertNotEquals(app("Clock", "a"), app("Clock", "b"));
        // An empty tag and a null tag are expected to count as different values.
        assertNotEquals(app("Clock", ""), app("Clock", null));
        // Fields never set, here banner and icon, are expected to print as empty.
        assertEquals("AdsApps(id=1, pkg=some.app, title=Clock, banner=, icon=, tag=x)", app("Clock", "x").toString());
    }
}
