/*
 * Handles an ad request from the Cocos side: it registers the request with the ad status handler,
 * resolves the ad type from a request parameter, queues the matching ad on the main activity's
 * handler, then logs an analytics event that carries the type. The ad is shown only when the
 * current activity is a MainActivity; otherwise the request is still registered and logged.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import android.util.Log
import com.cocos.game.Shelves.AndroidClient
import com.cocos.game.Shelves.MainActivity
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.ads.AdType
import com.cocos.game.Shelves.ads.AdsMgr
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.AnalyticsUtil
import com.cocos.service.SDKWrapper

class ShowADvertiseMentConvert : BaseGroupConvert() {

    private fun playAd(adType: AdType) {
        Log.i(StringFog.decrypt("", ""), "playAd:${adType.name}")
        val mainActivity = SDKWrapper.shared().activity
        if (mainActivity is MainActivity) {
            // The runnable is stored in the activity's mainRunnable field before it is posted, so
            // the activity keeps a reference to the most recently queued ad action.
            mainActivity.mainRunnable = Runnable {
                when (adType) {
                    AdType.interstitial -> AdsMgr.showInterstitialAd()
                    AdType.item_reward -> AdsMgr.showRewardItemAd()
                    AdType.cash_reward -> AdsMgr.showRewardCashAd()
                }
            }
            mainActivity.mainHandler.post(mainActivity.mainRunnable!!)
        }
    }

    override fun onReceive(nativeParams: NativeParams) {
        AndroidClient.adStatusHandler.addAdRequest(nativeParams)
        val type = nativeParams.getRequestParam(StringFog.decrypt("", "")) as String?
        val adType = AdType.fromName(type)!!
        playAd(adType)
        val map = HashMap<String, Any>()
        map[StringFog.decrypt("", "")] = adType
        AnalyticsUtil.logEvent(StringFog.decrypt("", ""),map)
    }
}
