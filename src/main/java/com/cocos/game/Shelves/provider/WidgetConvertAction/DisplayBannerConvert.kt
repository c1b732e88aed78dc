/*
 * Shows or hides the banner ad at Cocos's request; the change is posted to the MainActivity's
 * handler and Cocos is told true at once, before the banner has changed.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.MainActivity
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.ads.AdsMgr
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.service.SDKWrapper

class DisplayBannerConvert : BaseGroupConvert() {
    private fun runInMainThread(runnable: Runnable) {
        val activity = SDKWrapper.shared().activity
        if (activity is MainActivity) {
            // If the current activity is not a MainActivity the runnable is never posted, yet the
            // reply is still true.
            activity.mainHandler.post(runnable)
        }
    }

    override fun onReceive(nativeParams: NativeParams) {
        // Only an explicit true shows the banner, so a missing or null flag hides it.
        val show = nativeParams.getRequestParam<Any?>(StringFog.decrypt("", "")) as Boolean?
        runInMainThread(Runnable { AdsMgr.showBanner(show == true) })

        nativeParams.putResponseData(StringFog.decrypt("", ""), true)
        nativeParams.callCocos()
    }
}
