/*
 * Routes events to Firebase Analytics and, for plain events and user properties, to the Adjust
 * tracker as well. logEvent and logCocosEvent reach both. logProgramEvent and logCocosProgramEvent
 * reach Firebase only. Script events arrive as JSON strings, become maps, then become a Bundle
 * typed by each value.
 */
package com.cocos.game.Shelves.util

import android.content.Context
import android.os.Bundle
import com.cocos.game.Shelves.WealthApplication
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

object AnalyticsUtil {
    internal val adjustTracker = AdjustTracker()
    private var analytics: FirebaseAnalytics? = null

    fun init(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    // Events logged before init go through the application
    private fun analytics() = analytics ?: FirebaseAnalytics.getInstance(WealthApplication.instance).also { analytics = it }

    fun initAdjust() = adjustTracker.init()

    // An event for analytics and for Adjust
    fun logEvent(name: String, params: Map<String, Any?>? = null) {
        logProgramEvent(name, params ?: emptyMap())
        adjustTracker.trackEvent(name)
    }

    fun logEventEx(name: String, value: String) = logEvent(name, mapOf("value" to value))

    fun logAction(name: String) = logEvent(name)

    fun setUserProperty(name: String, value: String) {
        analytics().setUserProperty(name, value)
        adjustTracker.addGlobalParam(name, value)
    }

    fun logCocosEvent(name: String, json: String?) = logEvent(name, jsonToMap(json))

    // A technical event, for analytics only
    fun logProgramEvent(name: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            when (value) {
                // Int and Long become long params, other numbers doubles, and the rest strings:
                // {"level":3} gives a long 3, 2.5 gives a double, and true gives the string
                // "true". Only Kotlin nulls are skipped; a JSON null from jsonToMap is
                // JSONObject.NULL and takes the string branch.
                null -> {}
                is Int, is Long -> bundle.putLong(key, (value as Number).toLong())
                is Number -> bundle.putDouble(key, value.toDouble())
                else -> bundle.putString(key, value.toString())
            }
        }
        analytics().logEvent(name, bundle)
    }

    fun logCocosProgramEvent(name: String, json: String?) = logProgramEvent(name, jsonToMap(json))

    private fun jsonToMap(json: String?): Map<String, Any?> {
        if (json.isNullOrBlank()) return emptyMap()
        val obj = JSONObject(json)
        // Malformed JSON makes the JSONObject constructor throw JSONException to the caller.
        return obj.keys().asSequence().associateWith { obj.opt(it) }
    }
}
