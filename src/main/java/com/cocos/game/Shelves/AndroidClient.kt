/*
 * Routes calls from the Cocos game layer to native handlers. callNative wraps the api and params
 * strings in NativeParams, finds a BaseGroupConvert by shortApi in a map fetched lazily from
 * ConvertManager, and passes the params to that handler's onReceive. Any Throwable is logged and
 * never rethrown.
 */
package com.cocos.game.Shelves

import android.Manifest
import android.util.Log

import androidx.annotation.RequiresPermission

import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.BaseWidgetConvert.ConvertManager
import com.cocos.game.Shelves.provider.JavaToCocos.AdStatusHandler
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams

object AndroidClient {
    @JvmField
    val TAG = StringFog.decrypt("", "")
    private var convert: Map<String, BaseGroupConvert>? = null
    val adStatusHandler = AdStatusHandler()

    @JvmStatic
    @RequiresPermission(allOf = [Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE])
    fun callNative(api: String, params: String) {
        try {
            val handlers = getOrLoadConvert()

            Log.i(TAG, "CocosCall:" + api + ":" + params)

            val nativeParams = NativeParams(api, params)
            val shortApi = nativeParams.shortApi

            // An unknown shortApi only logs a warning, and no handler runs.
            val adapter = handlers[shortApi]
            if (adapter != null) {
                adapter.onReceive(nativeParams)
            } else {
                Log.w(TAG, "No handler found for API: " + shortApi)
            }

        } catch (e: Throwable) {
            Log.e(
                TAG,
                "CocosCall Error:" + api + " " + params,
                e
            )
        }
    }

    private fun getOrLoadConvert(): Map<String, BaseGroupConvert> {
        // A null or empty cache triggers a reload, so a call made before handlers exist retries
        // the load on the next call.
        if (convert.isNullOrEmpty()) {
            convert = ConvertManager.getInstance().convert

            Log.i(TAG, "Loaded convert handlers: " + convert?.keys)
        }
        return convert ?: emptyMap()
    }
}
