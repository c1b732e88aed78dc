/*
 * Keeps one MAX ad per AdType, each bound to a listener that knows its type, and reports play
 * start, end and errors to AndroidClient.adStatusHandler. A loaded ad stays in loadedAds until it
 * is displayed or fails to display, and that is how getAdRevenue tells whether an ad is ready.
 * After an ad is hidden or fails to display, its type is loaded again, so the next show finds a
 * fresh ad once that load completes.
 */
package com.cocos.game.Shelves.ads.max

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.cocos.game.Shelves.AndroidClient
import com.cocos.game.Shelves.ads.AdType
import com.cocos.game.Shelves.util.AnalyticsUtil
import java.util.concurrent.ConcurrentHashMap

// Owns the AppLovin MAX ads; each ad unit is named after its ad type
object MaxAdsManager {
    /**
     * Lazy, so no ad object exists until the first load or show touches it.
     */
    private val interstitialAd by lazy { MaxInterstitialAd(AdType.interstitial.name).apply { setListener(AdListener(AdType.interstitial)) } }
    private val rewardItemAd by lazy { MaxRewardedAd.getInstance(AdType.item_reward.name).apply { setListener(AdListener(AdType.item_reward)) } }
    private val rewardCashAd by lazy { MaxRewardedAd.getInstance(AdType.cash_reward.name).apply { setListener(AdListener(AdType.cash_reward)) } }
    /**
     * Written by the listeners and read by getAdRevenue; it holds at most one ad per type.
     */
    private val loadedAds = ConcurrentHashMap<AdType, MaxAd>()

    fun loadInterstitialAdPlay() = interstitialAd.loadAd()

    fun loadRewardItemAdPlay() = rewardItemAd.loadAd()

    fun loadRewardCashAdPlay() = rewardCashAd.loadAd()

    // Revenue of the loaded ad of this type, null when none is loaded
    fun getAdRevenue(adType: AdType): Double? = loadedAds[adType]?.revenue

    fun showAd(adType: AdType, activity: Activity?) {
        // With no activity the handler hears of a play error at once, instead of the show being
        // silently dropped.
        if (activity == null) {
            AndroidClient.adStatusHandler.onAdPlayError(adType)
            return
        }
        when (adType) {
            AdType.interstitial -> interstitialAd.showAd(activity)
            AdType.item_reward -> rewardItemAd.showAd(activity)
            AdType.cash_reward -> rewardCashAd.showAd(activity)
        }
    }

    private fun load(adType: AdType) = when (adType) {
        AdType.interstitial -> loadInterstitialAdPlay()
        AdType.item_reward -> loadRewardItemAdPlay()
        AdType.cash_reward -> loadRewardCashAdPlay()
    }

    private class AdListener(private val adType: AdType) : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            loadedAds[adType] = ad
        }

        override fun onAdDisplayed(ad: MaxAd) {
            // Removed on display, so the revenue check reports no ready ad while this one plays
            // and until the next load completes.
            loadedAds.remove(adType)
            AndroidClient.adStatusHandler.onAdPlayStart(adType, ad.revenue)
            AnalyticsUtil.adjustTracker.trackAdRevenue(
                ad.revenue, ad.networkName, ad.adUnitId, adType.name, ad.revenuePrecision, "applovin_max_sdk", "USD"
            )
        }

        override fun onAdHidden(ad: MaxAd) {
            AndroidClient.adStatusHandler.onAdPlayOver(adType, ad.revenue)
            // Reloads as soon as the ad closes, so the next show of this type can find an ad
            // ready.
            load(adType)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Log.w("MaxAdsManager", "${adType.name} not shown: ${error.message}")
            loadedAds.remove(adType)
            AndroidClient.adStatusHandler.onAdPlayError(adType)
            load(adType)
        }
    }
}
