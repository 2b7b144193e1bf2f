/*
 * Keeps a local wallpaper table in line with a remote JSON image list, and exposes database
 * queries as LiveData for the UI. checkImages chooses between fetching now, when no image id is
 * stored yet, and waiting for AppPrefs.wapStatus to report 1. fetchImages downloads the list,
 * parses it into ImageEntity rows and replaces the stored table. Favourite images are inserted and
 * deleted on IO coroutines. The images field is a scratch buffer shared by concurrent responses,
 * so each response holds the ImageLoad instance's lock while using it.
 */
package app.data.image

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ads.AppPrefs
import app.model.ImageEntity
import app.model.UserImageEntity
import com.ixvimex.oppo.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.idik.lib.cipher.so.CipherClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

class ImageLoad{
    private var images: MutableList<ImageEntity>? = null

    fun checkImages(fragment: Fragment) {
        //加载网络图片列表
        GlobalScope.launch(Dispatchers.IO){
            // A non-empty first id means rows are already stored, so the refresh waits on the
            // preference signal; otherwise it fetches at once.
            val firstImageId = AppDatabase.peekInstance().wallpaperDao()?.getFirstImageId()
            if (firstImageId!=null && firstImageId.isNotEmpty()){
                // LiveData.observe must be called on the main thread, hence the switch from IO.
                GlobalScope.launch(Dispatchers.Main) {
                    // The observer is bound to the fragment's lifecycle; if wapStatus is null
                    // here, nothing is observed and no fetch runs.
                    AppPrefs.wapStatus?.observe(fragment, Observer { isOk ->
                        if (isOk!=null && isOk == 1) {
                            // Only the value 1 triggers a refresh; null, 0 or any other value
                            // leaves the stored list as it is.
                            fetchImages()
                        }
                        AppPrefs.wapStatus = null
                    })
                    // Ends this helper coroutine once the observer is registered; the observation
                    // itself continues.
                    cancel()
                }
            }else{
                fetchImages()
            }
            cancel()
        }
    }

    fun getImageLiveData(): LiveData<List<ImageEntity>> {
        // The !! throws NullPointerException if the database returns no DAO.
        return AppDatabase.peekInstance().wallpaperDao()!!.getAllImages()
    }

    fun getUserImageLiveData(): LiveData<List<UserImageEntity>> {
        return AppDatabase.peekInstance().wallpaperDao()!!.getUserImages()
    }

    fun getUserImageByUid(uid: String): LiveData<String> {
        return AppDatabase.peekInstance().wallpaperDao()!!.getUserImageId(uid)
    }

    // insert
    fun addUserImage(userImage: UserImageEntity) {
        GlobalScope.launch(Dispatchers.IO){
            AppDatabase.peekInstance().wallpaperDao()!!.insertUserImage(userImage)
            cancel()
        }
    }

    fun deleteUserImage(userImage: String){
        GlobalScope.launch(Dispatchers.IO){
            AppDatabase.peekInstance().wallpaperDao()!!.deleteUserImage(userImage)
            cancel()
        }
    }

    /**
     * Builds a new client on every call and enqueues the request, so it returns at once and the
     * callbacks run on OkHttp's threads.
     */
    fun fetchImages() {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(15L, TimeUnit.SECONDS)
        val client = builder.build()

        val request = Request.Builder().apply {
            url(CipherClient.imgs())
        }.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Failures are dropped without retry, and the stored table stays unchanged.
                call.cancel()
            }

            // Two fetches may answer at once on OkHttp's threads: they take turns with the images list.
            override fun onResponse(call: Call, response: Response): Unit = synchronized(this@ImageLoad) {
                try {
                    val result = response.body()?.string()
                    // A missing body, or one of 10 characters or fewer, is ignored without
                    // touching the table.
                    if (result != null && result.length > 10) {
                        if (images == null)
                            images = ArrayList()
                        images?.clear()

                        val jObject = JSONObject(result)
                        val array = jObject.getJSONArray("imgs")
                        // count is the last index; for an empty array it is -1, and 0..-1 runs no
                        // iterations.
                        val count = array.length() - 1
                        for (i in 0..count) {
                            // Each element must have "id" and "netUrl" strings. A missing key
                            // throws, which is caught below before any database write.
                            images?.add(ImageEntity(array.getJSONObject(i).getString("id"), 0, "", array.getJSONObject(i).getString("netUrl")))
                        }

                        val newImages = images
                        // Replaces rows only when at least one image was parsed, so an empty
                        // "imgs" array keeps the old list.
                        if (newImages != null && newImages.size > 0) {
                            // Delete then insert, so the table holds exactly the latest list.
                            AppDatabase.peekInstance().wallpaperDao()?.deleteAllImages()
                            AppDatabase.peekInstance().wallpaperDao()?.insertImages(newImages)
                            images?.clear()
                            images = null
                        }
                    }
                } catch (e: Exception) {
                    response.body()?.close()
                    return
                }
                try {
                    response.body()?.close()
                } catch (e: Exception) {
                    return
                }
                try {
                    call.cancel()
                } catch (e: Exception) {

                }
            }
        })
    }
}
