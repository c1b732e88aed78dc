/*
 * Opens a settings screen via LauncherUtil.openSetting when Cocos asks, ignoring the request
 * parameters and sending no reply.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.LauncherUtil

class LaunchSettingsConvert : BaseGroupConvert() {
    override fun onReceive(nativeParams: NativeParams) {
        LauncherUtil.openSetting()
    }
}
