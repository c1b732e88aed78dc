/*
 * Forwards an event from the Cocos side to AnalyticsUtil.logCocosEvent, using two request
 * parameters and sending no reply.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.AnalyticsUtil

class AnalyTicsEventConvert : BaseGroupConvert() {
    override fun onReceive(nativeParams: NativeParams) {
        // The first parameter is forced with !! and cast to String, so a missing or non-String
        // value throws; the second may be null.
        AnalyticsUtil.logCocosEvent(
            nativeParams.getRequestParam<Any>(StringFog.decrypt("", ""))!! as String,
            nativeParams.getRequestParam<Any>(StringFog.decrypt("", "")) as String?
        )
    }
}
