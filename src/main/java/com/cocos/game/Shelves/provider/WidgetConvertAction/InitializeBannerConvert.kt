/*
 * Initialises the banner through AdsMgr.initBanner and sends its return value back to Cocos under
 * one response key.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.ads.AdsMgr
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams

class InitializeBannerConvert : BaseGroupConvert() {

    override fun onReceive(nativeParams: NativeParams) {
        // initBanner runs on the caller's thread here, not through a handler.
        nativeParams.putResponseData(StringFog.decrypt("", ""),AdsMgr.initBanner());
        nativeParams.callCocos()
    }
}
