package app.ads;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Callback for the "rec" count. A failure, or an answer without the count, posts -1. A response
 * stores the server count and posts 1 when it rose.
 */
public final class RecCallback implements Callback {
    public final AppPrefs prefs;

    public RecCallback(AppPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppPrefs.Companion companion = AppPrefs.Companion;
        MutableLiveData<Integer> recStatus = companion.getRecStatus();
        // The shared holder is created on first use so the post below has a target.
        companion.setRecStatus(recStatus == null ? new MutableLiveData<>() : recStatus);
        MutableLiveData<Integer> recStatus2 = AppPrefs.Companion.getRecStatus();
        if (recStatus2 != null) {
            recStatus2.postValue(Integer.valueOf(-1));
        }
        call.cancel();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            JSONObject json = new JSONObject(body != null ? body.string() : null);
            AppPrefs.Companion companion = AppPrefs.Companion;
            MutableLiveData<Integer> recStatus = companion.getRecStatus();
            companion.setRecStatus(recStatus == null ? new MutableLiveData<>() : recStatus);
            // Signal only when a previously stored value exists and the server reports a higher one
            if (json.getInt(this.prefs.recKey) > this.prefs.prefs.getInt(this.prefs.recKey, 0) && this.prefs.prefs.getInt(this.prefs.recKey, 0) > 0) {
                MutableLiveData<Integer> recStatus2 = AppPrefs.Companion.getRecStatus();
                if (recStatus2 != null) {
                    recStatus2.postValue(Integer.valueOf(1));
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
            onFailure(call, new IOException(e));
            return;
        }
        try {
            call.cancel();
        } catch (Exception ignored) {
        }
    }
}
