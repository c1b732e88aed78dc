/*
 * Handles a Cocos request to cancel a pending ad play: it reads an ad id and a type name, tries to
 * remove the MainActivity's queued ad-play runnable from its handler, and replies to Cocos with 1
 * if a runnable was found and removed, otherwise 0.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import android.Manifest
import androidx.annotation.RequiresPermission
import com.cocos.game.Shelves.AndroidClient
import com.cocos.game.Shelves.MainActivity
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.ads.AdType
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.service.SDKWrapper

class CancelAdvertisementConvert : BaseGroupConvert() {
    // Drops the pending ad-play runnable, if any, and reports the cancellation
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun cancelPlayAd(adType: AdType, adId: String?): Boolean {
        val activity = SDKWrapper.shared().activity
        if (activity is MainActivity) {
            // A non-null mainRunnable is treated as a pending play; only then is it removed from
            // mainHandler and onAdPlayCanceled reported.
            if (activity.mainRunnable != null) {
                activity.mainHandler.removeCallbacks(activity.mainRunnable!!)
                AndroidClient.adStatusHandler.onAdPlayCanceled(adType, adId)
                return true
            }
        }
        // Reached when the current activity is not a MainActivity or it holds no runnable.
        return false
    }

    override fun onReceive(nativeParams: NativeParams) {
        // The type name is resolved with AdType.fromName and forced with !!, so an unknown or
        // missing name throws before any reply reaches Cocos.
        val adId = nativeParams.getRequestParam<Any>(StringFog.decrypt("", "")) as String?
        val name = nativeParams.getRequestParam<Any>(StringFog.decrypt("", "")) as String?
        val adType = AdType.fromName(name)!!

        // The result is reported to Cocos as 1 or 0
        nativeParams.putResponseData(StringFog.decrypt("", ""), if (cancelPlayAd(adType, adId)) 1 else 0)
        nativeParams.callCocos()
    }
}
