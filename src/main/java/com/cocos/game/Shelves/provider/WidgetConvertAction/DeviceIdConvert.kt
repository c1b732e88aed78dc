/*
 * Replies to Cocos with the device id from DeviceUtil under a single response key.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.DeviceUtil

class DeviceIdConvert : BaseGroupConvert() {
    override fun onReceive(nativeParams: NativeParams) {
        nativeParams.putResponseData(StringFog.decrypt("", ""), DeviceUtil.getDeviceId())
        // The id must be put before callCocos so the reply carries it.
        nativeParams.callCocos()
    }
}
