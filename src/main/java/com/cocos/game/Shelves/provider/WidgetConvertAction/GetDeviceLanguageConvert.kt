/*
 * Returns the device locale to Cocos as its country and language codes plus a fixed third string,
 * in one reply.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.LocalUtil

class GetDeviceLanguageConvert : BaseGroupConvert() {

    override fun onReceive(nativeParams: NativeParams) {

        val locale = LocalUtil.getLocale()
        // Locale.country is an empty string when the locale has no region, and that empty value is
        // sent as is.
        nativeParams.putResponseData(StringFog.decrypt("", ""), locale.country)
        nativeParams.putResponseData(StringFog.decrypt("", ""), locale.language)
        nativeParams.putResponseData(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        nativeParams.callCocos()
    }
}
