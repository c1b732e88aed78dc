/*
 * Provides a shared Gson instance, the current time as strings in a fixed zone and pattern, and
 * the user's Locale. The Locale is cached in CacheMgr.local as "language:country".
 */
package com.cocos.game.Shelves.util

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.WealthApplication
import com.google.gson.Gson
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object LocalUtil {

    @JvmField
    var gson = Gson()

    fun getCurrentTime(): String {
        val zonedDateTime: ZonedDateTime = ZonedDateTime.now(ZoneId.of(StringFog.decrypt("", "")))
        return zonedDateTime.format(DateTimeFormatter.ofPattern(StringFog.decrypt("", "")))
    }

    fun getCurrentUTCDate(): String {
        val zonedDateTime: ZonedDateTime = ZonedDateTime.now(ZoneId.of(StringFog.decrypt("", "")))
        return zonedDateTime.format(DateTimeFormatter.ofPattern(StringFog.decrypt("", "")))
    }

    fun getLocale(): Locale {
        var localStr = CacheMgr.local
        if (localStr.isEmpty()) {
            // The first call falls back to the device's primary configured locale and stores it,
            // so later calls reuse the cached string even if the system language changes. For
            // example, en and US give "en:US".
            val locale = WealthApplication.instance.resources.configuration.locales[0]
            localStr = locale.language + ":" + locale.country
            CacheMgr.local = localStr
        }
        val localSplitList: List<String> = localStr.split(':')
        // The cached string must contain a ':'. Without one, index 1 throws. An empty country, as
        // in "en:", splits into "en" and "", which still works.
        return Locale(localSplitList[0], localSplitList[1])
    }
}
