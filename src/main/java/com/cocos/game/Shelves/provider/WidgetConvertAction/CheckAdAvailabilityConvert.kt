/*
 * Answers a Cocos query on whether an ad of a named type is ready, using the revenue AdsMgr holds
 * for that type as the loaded flag. Both the flag and the revenue go back in one reply, then the
 * next ad of that type is preloaded and the check is logged as a program event.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.ads.AdType
import com.cocos.game.Shelves.ads.AdsMgr
import com.cocos.game.Shelves.ads.max.MaxAdsManager
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.AnalyticsUtil

class CheckAdAvailabilityConvert : BaseGroupConvert() {

    override fun onReceive(nativeParams: NativeParams) {
        val adRegion = nativeParams.getRequestParam<Any>(StringFog.decrypt("", "")) as String?
        val placementName = nativeParams.getRequestParam<Any>(StringFog.decrypt("", ""))?.toString()

        // fromName may give null here, and that null flows into getAdRevenue, the else branch of
        // the when, and a null type name in the logged data.
        val adType = AdType.fromName(adRegion)
        val revenue = AdsMgr.getAdRevenue(adType)

        // A null revenue means nothing is loaded, for example a revenue of 0.02 gives true and
        // sends 0.02 back.
        val isLoaded = revenue != null

        nativeParams.putResponseData(StringFog.decrypt("", ""), isLoaded)

        nativeParams.putResponseData(StringFog.decrypt("", ""), revenue)
        // The reply goes out before the preload calls, so Cocos gets its answer without waiting on
        // them.
        nativeParams.callCocos()

        // Preload the next ad of the requested type
        when (adType) {
            AdType.interstitial -> MaxAdsManager.loadInterstitialAdPlay()
            AdType.item_reward -> MaxAdsManager.loadRewardItemAdPlay()
            AdType.cash_reward -> MaxAdsManager.loadRewardCashAdPlay()
            else -> {}
        }

        val data = mutableMapOf(
            StringFog.decrypt("", "") to placementName,
            StringFog.decrypt("", "") to adType?.name,
            StringFog.decrypt("", "") to revenue
        )

        AnalyticsUtil.logProgramEvent(StringFog.decrypt("", ""), data)
    }

}
