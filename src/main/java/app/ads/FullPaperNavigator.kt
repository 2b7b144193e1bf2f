package app.ads

import a.e.b.a.a.b
import a.e.b.a.a.d_2
import android.app.Activity
import com.ixvimex.oppo.R
import androidx.navigation.Navigation

class FullPaperNavigator(private val holder: AdManager) : b() {

    override fun a() {
        holder.interstitialAd?.let { ad ->
            val requestBuilder = d_2.a_2()
            requestBuilder.a.a(holder.adKey)
            val request = requestBuilder.a()
            ad.a.a(request.a)
        }
        // Navigation always runs; when interstitialAd is null only the request on the ad is
        // skipped.
        Navigation.findNavController(holder.activity as Activity, R.id.fragment).navigate(R.id.action_bottom_img_to_fullPaperFragment2, null, null)
    }

}
