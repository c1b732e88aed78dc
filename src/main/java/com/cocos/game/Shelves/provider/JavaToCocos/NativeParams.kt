package com.cocos.game.Shelves.provider.JavaToCocos

import com.cocos.lib.JsbBridge
import org.json.JSONObject

// One call of the game script: its api, its parameters and the answer sent back to the script
class NativeParams(val api: String, params: String) {
    // The api without its optional "#id" suffix
    val shortApi: String = api.substringBefore('#')
    private val request = if (params.isBlank()) JSONObject() else JSONObject(params)
    private val response = JSONObject()

    @Suppress("UNCHECKED_CAST")
    fun <T> getRequestParam(key: String): T? = request.opt(key)?.takeIf { it != JSONObject.NULL } as T?

    fun putResponseData(key: String, value: Any?) {
        response.put(key, value ?: JSONObject.NULL)
    }

    fun callCocos() = callCocos(api)

    fun callCocos(name: String) = JsbBridge.sendToScript(name, response.toString())
}
