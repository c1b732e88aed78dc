/*
 * Passes a Cocos analytics request straight to AnalyticsUtil.logCocosProgramEvent: the first
 * parameter is required and must be a String, otherwise the assertion or cast throws, while the
 * second may be null.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.AnalyticsUtil

class TechAnalyTicsConvert : BaseGroupConvert() {
    override fun onReceive(nativeParams: NativeParams) {
        AnalyticsUtil.logCocosProgramEvent(nativeParams.getRequestParam<Any>(StringFog.decrypt("", ""))!! as String, nativeParams.getRequestParam(StringFog.decrypt("", "")) as String?)
    }
}
