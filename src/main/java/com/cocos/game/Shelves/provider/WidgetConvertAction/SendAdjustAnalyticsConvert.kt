/*
 * Hands the request's NativeParams to AndroidClient.adStatusHandler.addAdRequest and then calls
 * AnalyticsUtil.initAdjust; no reply is sent from here.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.AndroidClient
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.AnalyticsUtil

class SendAdjustAnalyticsConvert : BaseGroupConvert() {

    override fun onReceive(nativeParams: NativeParams) {
        AndroidClient.adStatusHandler.addAdRequest(nativeParams)
        AnalyticsUtil.initAdjust()
    }
}
