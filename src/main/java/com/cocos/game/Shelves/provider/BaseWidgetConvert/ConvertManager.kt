/*
 * Singleton registry mapping api names to handlers. addAdapterConvert fills it from
 * ConverterMapFactory and keeps only the entries whose handler is a BaseGroupConvert.
 */
package com.cocos.game.Shelves.provider.BaseWidgetConvert

import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.BaseWidgetConvert.DelegateImpl.ConverterMapFactory

class ConvertManager private constructor() {
    val convert: MutableMap<String, BaseGroupConvert> = HashMap()

    // Registers every handler of ConverterMapFactory under its api name
    fun addAdapterConvert() {
        for ((api, handler) in ConverterMapFactory.CONVERTER_MAP_FACTORY()) {
            if (handler is BaseGroupConvert) {
                convert[api] = handler
            }
        }
    }

    companion object {
        /**
         * Created with the companion, so every caller of getInstance shares this one map.
         */
        private val instance = ConvertManager()

        @JvmStatic
        fun getInstance(): ConvertManager = instance
    }
}
