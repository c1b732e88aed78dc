/*
 * Sends Cocos the status bar and navigation bar heights from DeviceUtil together with a constant
 * 1.0, all in one reply.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.DeviceUtil

class GetScreenSafeAreaConvert : BaseGroupConvert() {
    override fun onReceive(nativeParams: NativeParams) {
        nativeParams.putResponseData(StringFog.decrypt("", ""), DeviceUtil.getStatusBarHeight())
        nativeParams.putResponseData(StringFog.decrypt("", ""), DeviceUtil.getNavigationBarHeight())
        // This third value is always 1.0, whatever the device.
        nativeParams.putResponseData(StringFog.decrypt("", ""), 1.0)
        nativeParams.callCocos()
    }
}
