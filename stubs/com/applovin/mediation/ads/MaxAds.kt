// Stand-in for the AppLovin MAX ad objects (an ad network that can't be reached from here):
// every load fills at the stand-in's one price, a shown ad is displayed and then closed at once,
// and showing an ad that is not loaded fails. The banner is a plain grey strip.
package com.applovin.mediation.ads

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

private const val TAG = "AppLovinMax"

// one US dollar per thousand impressions
private const val REVENUE_PER_IMPRESSION = 0.001

open class StandInFullscreenAd internal constructor(private val adUnitId: String) {
    private var listener: MaxAdListener? = null
    private var loaded: MaxAd? = null

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        val ad = MaxAd(adUnitId, "StandIn", REVENUE_PER_IMPRESSION, "estimated")
        loaded = ad
        listener?.onAdLoaded(ad)
    }

    fun showAd(activity: Activity) {
        val ad = loaded
        if (ad == null) {
            listener?.onAdDisplayFailed(MaxAd(adUnitId, "", 0.0, ""), MaxError("ad not ready"))
            return
        }
        loaded = null
        Log.i(TAG, "showing $adUnitId over ${activity.localClassName}")
        listener?.onAdDisplayed(ad)
        listener?.onAdHidden(ad)
    }
}

class MaxInterstitialAd(adUnitId: String) : StandInFullscreenAd(adUnitId)

class MaxRewardedAd private constructor(adUnitId: String) : StandInFullscreenAd(adUnitId) {
    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String): MaxRewardedAd = instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}

class MaxAdView(private val adUnitId: String, activity: Activity) : FrameLayout(activity) {
    fun loadAd() {
        setBackgroundColor(Color.GRAY)
        Log.i(TAG, "banner $adUnitId loaded")
    }
}
