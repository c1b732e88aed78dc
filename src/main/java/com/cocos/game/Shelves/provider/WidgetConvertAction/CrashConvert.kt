/*
 * Records an exception reported by the Cocos layer through CrashUtil, with a title, message and
 * source from the request and no reply.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.CrashUtil

class CrashConvert : BaseGroupConvert() {
    override fun onReceive(nativeParams: NativeParams) {
        // Reading as Any? and casting to String? lets absent parameters through as null.
        val title = nativeParams.getRequestParam<Any?>(StringFog.decrypt("", "")) as String?
        val message = nativeParams.getRequestParam<Any?>(StringFog.decrypt("", "")) as String?
        val source = nativeParams.getRequestParam<Any?>(StringFog.decrypt("", "")) as String?

        CrashUtil.recordCocosException(title, message, source)
    }
}
