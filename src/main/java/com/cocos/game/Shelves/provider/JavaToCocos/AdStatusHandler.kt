/*
 * Pairs requests arriving from the Cocos side with later ad and attribution callbacks, and answers
 * each request through callCocos. addAdRequest files a request under a key made of its shortApi
 * plus the resolved AdType name. The ad callbacks look up the key Constants.SHOW_ADVERTISEMENT
 * plus the AdType name, so they only find requests whose shortApi equals that constant. All
 * handlers share requestMap, and a request must be queued before the callback that answers it
 * arrives; an early callback finds nothing and is dropped.
 */
package com.cocos.game.Shelves.provider.JavaToCocos

import android.util.Log
import androidx.annotation.RequiresPermission
import com.cocos.game.Shelves.Constants
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.ads.AdType
import org.json.JSONException
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

class AdStatusHandler {
    /**
     * One FIFO queue per key. Queues are created on first lookup and never removed, so empty
     * queues stay in the map.
     */
    private val requestMap: MutableMap<String, ConcurrentLinkedQueue<NativeParams>> = HashMap()

    @Throws(JSONException::class)
    fun addAdRequest(nativeParams: NativeParams) {
        val type = nativeParams.getRequestParam(StringFog.decrypt("", "")) as String?
        Log.i(StringFog.decrypt("", ""), " ===== addAdRequest type:$type")
        val adType = AdType.fromName(type)
        Log.i(StringFog.decrypt("", ""), " ===== addAdRequest adType:$adType")
        // If the type resolves to an AdType named A, the key is shortApi followed by A. If
        // fromName returns null, the key is the bare shortApi, which no ad callback ever looks up.
        val key = nativeParams.shortApi + if (adType != null) adType.name else ""
        Log.i(StringFog.decrypt("", ""), " ===== addAdRequest key:$key")
        val queue = getRequestQueue(key)
        Log.i(StringFog.decrypt("", ""), " ===== addAdRequest queue:$queue")
        // ConcurrentLinkedQueue is unbounded, so offer returns true and the request waits until a
        // matching callback polls it.
        val put = queue.offer(nativeParams)
        Log.i(StringFog.decrypt("", ""), " ===== putAdRequest:$put  key:$key")
    }

    private fun getAdQueue(adType: AdType): ConcurrentLinkedQueue<NativeParams> {
        // Using the same key prefix as addAdRequest is what lets ad callbacks find requests queued
        // with that shortApi.
        val adKey = Constants.SHOW_ADVERTISEMENT + adType.name
        Log.i(StringFog.decrypt("", ""), " ===== getAdQueue: key:$adKey")
        return getRequestQueue(adKey)
    }

    // 获取队列
    private fun getRequestQueue(queueName: String): ConcurrentLinkedQueue<NativeParams> {
        Log.e(
            StringFog.decrypt(
                "",
                ""
            ), " ===== getRequestQueue(): queueName == $queueName == requestMap$requestMap"
        )
        // Creating an empty queue on a miss means callers always get a queue and never null, which
        // is what the !! on the return relies on.
        if (!requestMap.containsKey(queueName)) {
            Log.e(
                StringFog.decrypt(
                    "",
                    ""
                ), StringFog.decrypt("", "")
            )
            requestMap[queueName] = ConcurrentLinkedQueue()
        }
        Log.e(
            StringFog.decrypt(
                "",
                ""
            ), " ===== getRequestQueue(): requestMap" + requestMap[queueName].toString()
        )
        return requestMap[queueName]!!
    }

    @Throws(JSONException::class)
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun onAdPlayCanceled(adType: AdType, adStatus: String?) {
        // poll removes the oldest pending request, so each callback answers at most one request in
        // arrival order.
        val nativeParams = getAdQueue(adType).poll()
        Log.i(
            StringFog.decrypt("", ""),
            " ===== queueName:onAdPlayCanceled " + adType.name + " request:" + nativeParams
        )
        // With no pending request, the cancel status is discarded.
        if (nativeParams == null) return
        nativeParams.putResponseData(StringFog.decrypt("", ""), adStatus)
        nativeParams.callCocos()
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun onAdPlayError(adType: AdType) {
        val nativeParams = getAdQueue(adType).poll()
        Log.i(
            StringFog.decrypt("", ""),
            "queueName:onAdPlayError " + adType.name + " request:" + nativeParams
        )
        if (nativeParams == null) return
        nativeParams.putResponseData(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        nativeParams.callCocos()
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun onAdPlayOver(adType: AdType, adRevenue: Double) {
        val nativeParams = getAdQueue(adType).poll()
        Log.i(
            StringFog.decrypt("", ""),
            " ===== queueName:onAdPlayOver " + adType.name + " request:" + nativeParams
        )
        if (nativeParams == null) return
        nativeParams.putResponseData(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        // The completed response carries the revenue alongside the status set just before it.
        nativeParams.putResponseData(StringFog.decrypt("", ""), adRevenue)
        nativeParams.callCocos()
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun onAdPlayStart(adType: AdType, adRevenue: Double) {
        // 取出但是不移除队列
        val nativeParams = getAdQueue(adType).peek()
        Log.i(
            StringFog.decrypt("", ""),
            " ===== queueName:onAdPlayStart " + adType.name + " request:" + nativeParams
        )
        if (nativeParams == null) return
        nativeParams.putResponseData(StringFog.decrypt("", ""), adRevenue)
        // This call passes an extra argument, unlike the handlers that remove the request.
        nativeParams.callCocos(StringFog.decrypt("", ""))
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun onAdjustAttribution(channel: String) {
        val nativeParams: NativeParams? =
            getRequestQueue(StringFog.decrypt("", "")).poll()
        Log.i(
            StringFog.decrypt("", ""),
            " ===== queueName:onAdjustAttribution " + "sendAdjustAnalytics" + " request:" + nativeParams
        )
        if (nativeParams == null) return
        nativeParams.putResponseData(
            StringFog.decrypt("", ""),
            channel
        )
        nativeParams.callCocos()
    }
}
