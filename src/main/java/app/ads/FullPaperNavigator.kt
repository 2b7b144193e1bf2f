/*
 * When the interstitial held by the given AdManager is closed, requests a fresh ad for it and then
 * moves the navigation host on to the full-paper destination.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.ixvimex.oppo.R
import androidx.navigation.Navigation

class FullPaperNavigator(private val holder: AdManager) : AdListener() {

    override fun onAdClosed() {
        holder.interstitialAd?.let { ad ->
            val requestBuilder = AdRequest.Builder()
            requestBuilder.addTestDevice(holder.adKey)
            val request = requestBuilder.build()
            ad.loadAd(request)
        }
        // Navigation happens whether or not an interstitial is present.
        Navigation.findNavController(holder.activity as Activity, R.id.fragment).navigate(R.id.action_bottom_img_to_fullPaperFragment2, null, null)
    }

}
