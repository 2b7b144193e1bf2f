package app.ads;

import f.p.p;

import h.c0;
import h.e0;
import h.e_2;
import h.f_2;
import h.y;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Callback for the "rec" count. A failure, or an answer without the count, posts -1. A response
 * stores the server count and posts 1 when it rose.
 */
public final class RecCallback implements f_2 {
    public final AppPrefs prefs;

    public RecCallback(AppPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public void a(e_2 call, IOException e) {
        AppPrefs.Companion companion = AppPrefs.Companion;
        p<Integer> recStatus = companion.getRecStatus();
        // The shared holder is created on first use so the post below has a target.
        companion.setRecStatus(recStatus == null ? new p<>() : recStatus);
        p<Integer> recStatus2 = AppPrefs.Companion.getRecStatus();
        if (recStatus2 != null) {
            recStatus2.a(Integer.valueOf(-1));
        }
        ((y) call).a();
    }

    @Override
    public void a(e_2 call, c0 response) {
        try {
            e0 body = response.g;
            JSONObject json = new JSONObject(body != null ? body.k() : null);
            AppPrefs.Companion companion = AppPrefs.Companion;
            p<Integer> recStatus = companion.getRecStatus();
            companion.setRecStatus(recStatus == null ? new p<>() : recStatus);
            // Signal only when a previously stored value exists and the server reports a higher one
            if (json.getInt(this.prefs.recKey) > this.prefs.prefs.getInt(this.prefs.recKey, 0) && this.prefs.prefs.getInt(this.prefs.recKey, 0) > 0) {
                p<Integer> recStatus2 = AppPrefs.Companion.getRecStatus();
                if (recStatus2 != null) {
                    recStatus2.a(Integer.valueOf(1));
                }
            }
            // The value is stored even when it is not higher. Stored 0 and server 5 posts nothing
            // and saves 5. Stored 3 and server 5 posts 1.
            this.prefs.editor.putInt(this.prefs.recKey, json.getInt(this.prefs.recKey));
            this.prefs.editor.commit();
            response.close();
        } catch (Exception e) {
            // A body that does not parse is released and reported as a failure too.
            response.close();
            a(call, new IOException(e));
            return;
        }
        y realCall = (y) call;
        try {
            realCall.a();
        } catch (Exception ignored) {
        }
    }
}
