/*
 * Front for ads. It starts the AppLovin SDK, preloads all three full-screen kinds once the SDK is
 * ready, and shows them through MaxAdsManager on the activity SDKWrapper holds. It also owns one
 * bottom banner, which initBanner places and loads and which showBanner then shows or hides.
 */
package com.cocos.game.Shelves.ads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.cocos.game.Shelves.ads.max.MaxAdsManager
import com.cocos.service.SDKWrapper

object AdsMgr {
    private const val BANNER_HEIGHT_DP = 50
    private var bannerView: MaxAdView? = null

    fun init(context: Context) {
        // The loads run only from the SDK's initialization callback, so none starts before init
        // has been called.
        AppLovinSdk.getInstance(context).initializeSdk {
            MaxAdsManager.loadInterstitialAdPlay()
            MaxAdsManager.loadRewardItemAdPlay()
            MaxAdsManager.loadRewardCashAdPlay()
        }
    }

    fun getAdRevenue(adType: AdType?): Double? = adType?.let { MaxAdsManager.getAdRevenue(it) }

    fun showInterstitialAd() = MaxAdsManager.showAd(AdType.interstitial, SDKWrapper.shared().activity)

    fun showRewardItemAd() = MaxAdsManager.showAd(AdType.item_reward, SDKWrapper.shared().activity)

    fun showRewardCashAd() = MaxAdsManager.showAd(AdType.cash_reward, SDKWrapper.shared().activity)

    // Puts a banner at the bottom of the running activity and loads it; false when no activity runs
    fun initBanner(): Boolean {
        val activity = SDKWrapper.shared().activity ?: return false
        val banner = MaxAdView("banner", activity)
        // Converts dips to pixels: at density 2.0 the 50 dp banner is 100 px tall.
        val height = (BANNER_HEIGHT_DP * activity.resources.displayMetrics.density).toInt()
        activity.addContentView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM))
        banner.loadAd()
        bannerView = banner
        return true
    }

    fun showBanner(show: Boolean) {
        // Before a successful initBanner there is no banner, and this does nothing.
        bannerView?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
