/*
 * Keeps small strings and one flag in the application's private "cache_mgr" SharedPreferences,
 * fetched again on every access. Missing strings read as empty and the Adjust flag as false.
 * Writes use apply, so they are visible in memory at once and reach disk later.
 */
package com.cocos.game.Shelves.util

import android.content.Context
import android.content.SharedPreferences
import com.cocos.game.Shelves.WealthApplication

object CacheMgr {
    private val prefs: SharedPreferences
        get() = WealthApplication.instance.getSharedPreferences("cache_mgr", Context.MODE_PRIVATE)

    var ADID: String
        get() = getString("adid")
        set(value) = putString("adid", value)

    var isAdjustInit: Boolean
        get() = prefs.getBoolean("adjust_init", false)
        set(value) = prefs.edit().putBoolean("adjust_init", value).apply()

    // "language:country"
    var local: String
        get() = getString("local")
        set(value) = putString("local", value)

    var deviceId: String
        get() = getString("device_id")
        set(value) = putString("device_id", value)

    var pushToken: String
        get() = getString("push_token")
        set(value) = putString("push_token", value)

    private fun getString(key: String) = prefs.getString(key, "") ?: ""

    private fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
