/*
 * Wraps the app's private SharedPreferences file, which is named after the package, together with
 * one editor that is created once and reused. It also holds the keys "wap" and "rec". The two
 * static LiveData holders are shared by every instance and reached through Companion. WapCallback
 * and RecCallback create them lazily and post status values to them.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

public final class AppPrefs {
    public static final Companion Companion = new Companion();
    /**
     * This is null until a setter or a callback assigns it, so readers must check for null.
     */
    public static MutableLiveData<Integer> wapStatus;
    public static MutableLiveData<Integer> recStatus;
    public SharedPreferences.Editor editor;
    public String recKey;
    public SharedPreferences prefs;
    public String wapKey;

    public static final class Companion {
        public Companion() {
        }

        public final MutableLiveData<Integer> getWapStatus() {
            return AppPrefs.wapStatus;
        }

        public final void setWapStatus(MutableLiveData<Integer> wapStatus) {
            AppPrefs.wapStatus = wapStatus;
        }

        public final MutableLiveData<Integer> getRecStatus() {
            return AppPrefs.recStatus;
        }

        public final void setRecStatus(MutableLiveData<Integer> recStatus) {
            AppPrefs.recStatus = recStatus;
        }
    }

    public AppPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
        this.prefs = sharedPreferences;
        // The editor is shared, so changes take effect only after a commit() or apply() on it.
        this.editor = this.prefs.edit();
        this.wapKey = "wap";
        this.recKey = "rec";
    }
}
