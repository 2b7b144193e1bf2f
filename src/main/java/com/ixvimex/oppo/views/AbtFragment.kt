package com.ixvimex.oppo.views

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ixvimex.oppo.R
import com.umeng.analytics.MobclickAgent
import androidx.navigation.Navigation
import androidx.transition.TransitionManager
import net.idik.lib.cipher.so.CipherClient

class AbtFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_abt, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The banner is built in code and added to the container found under R.id.bn.
        val adView = AdView(context)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(CipherClient.ad2())
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        val bannerContainer = requireView().findViewById<RelativeLayout>(R.id.bn)
        bannerContainer.addView(adView)

        // On a load failure the whole container is hidden, so no empty slot is left on screen. It
        // is this view's container, which stays at hand when the failure comes after the view is gone.
        adView.setAdListener(object : AdListener() {

            override fun onAdFailedToLoad(errorCode: Int) {
                view.findViewById<RelativeLayout>(R.id.bn).visibility = View.GONE
            }

        })

        requireView().findViewById<AppCompatTextView>(R.id.pp).setOnClickListener {
            // The cast throws ClassCastException if the fragment's root view is not a
            // ConstraintLayout.
            view as ConstraintLayout
            TransitionManager.beginDelayedTransition(view, null)
            Navigation.findNavController(activity as Activity, R.id.fragment).navigate(R.id.action_bottom_more_to_prFragment, null, null)
        }

        // The rate and ggap buttons differ only in the boolean they pass to openPlayStore.
        requireView().findViewById<AppCompatTextView>(R.id.rate).setOnClickListener {
            (activity as MainActivity?)?.openPlayStore(true, "")
        }
        requireView().findViewById<AppCompatTextView>(R.id.ggap).setOnClickListener {
            (activity as MainActivity?)?.openPlayStore(false, "")
        }
        requireView().findViewById<AppCompatTextView>(R.id.finish).setOnClickListener {
            (activity as MainActivity?)?.showExitDialog()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Paired with onPageStart in onResume, so each visible period counts once under "AbtFragment".
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("AbtFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("AbtFragment")
    }


}
