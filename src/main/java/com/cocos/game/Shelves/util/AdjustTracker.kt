/*
 * Wraps the Adjust SDK. init() builds the config, adds global callback parameters, starts the SDK
 * and asks for attribution, and that callback (onInitSuccess) marks the tracker ready. Event names
 * passed to trackEvent before then wait in pendingEvents and are sent when onInitSuccess runs. Ad
 * revenue and global params that arrive earlier are dropped. The first time the cached CacheMgr
 * flag is seen unset, the attribution and the Adjust device id are also reported through
 * AnalyticsUtil.
 */
package com.cocos.game.Shelves.util

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.cocos.game.Shelves.AndroidClient
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.WealthApplication

internal class AdjustTracker {
    private var initialized = false
    private val TAG=StringFog.decrypt("", "")
    /**
     * The map is keyed and valued by the event name, so a name queued several times before init is
     * sent only once. Entries are removed as they are sent.
     */
    private val pendingEvents = mutableMapOf<String, String>()

    private fun onAttributionChanged(attribution: AdjustAttribution) {
        Log.d(TAG, "Adjust onChange attr: $attribution")
    }

    private fun onInitSuccess(attribution: AdjustAttribution) {
        initialized = true
        // The keys are copied first because trackEvent removes entries from pendingEvents during
        // the loop, and iterating the live key set would throw ConcurrentModificationException.
        pendingEvents.keys.toList().forEach { trackEvent(it) }
        Log.e(TAG, "Adjust init Success Attr: $attribution")
        AndroidClient.adStatusHandler.onAdjustAttribution(attribution.network.lowercase())
        // The persisted flag limits the attribution report below to the first successful init it
        // sees, even if this callback fires again later.
        if (CacheMgr.isAdjustInit) {
            return
        }
        CacheMgr.isAdjustInit = true
        Adjust.getAdid { adid ->
            this.reportAttribution(attribution, adid)
        }
    }

    private fun retryInitIfNeeded(){
        if (!initialized) {
            trackEvent(StringFog.decrypt("", ""))
        }
    }

    private fun reportAttribution(attribution: AdjustAttribution, adid: String?) {
        Log.d(StringFog.decrypt("", ""), "adid = $adid")
        // The fixed attribution fields and adid go in first. putAll then overwrites any of them
        // whose key also appears in attribution.toMap().
        val kvs = mutableMapOf<String, Any?>(
            StringFog.decrypt("", "") to attribution.costAmount,
            StringFog.decrypt("", "") to attribution.network,
            StringFog.decrypt("", "") to attribution.campaign,
            StringFog.decrypt("", "") to adid
        )
        kvs.putAll(attribution.toMap())
        AnalyticsUtil.logEvent(StringFog.decrypt("", ""),kvs)
    }

    fun addGlobalParam(key: String, value: String) {
        // Calls made before init succeeds are discarded, not queued.
        if (!initialized) return
        Adjust.addGlobalCallbackParameter(key, value)
    }

    fun trackEvent(eventName: String, params: Map<String, Any> = mutableMapOf()) {
        // The name is stored before the init check so that early calls wait in pendingEvents. It
        // is then used directly as the Adjust event token.
        pendingEvents[eventName] = eventName
        if (!initialized) return
        val eventToken = pendingEvents.remove(eventName)
        // An empty name passes through the map but is never sent to Adjust.
        if (eventToken.isNullOrEmpty()) return

        Adjust.trackEvent(AdjustEvent(eventToken))
    }

    fun trackAdRevenue(
        revenueAmount: Double?,
        adPlatform: String?,
        adUnit: String?,
        adFormat: String?,
        adEcpmType: String?,
        source: String?,
        currency: String?
    ) {
        // Revenue reported before init is dropped. A null amount becomes 0.0, null strings become
        // empty strings, and adFormat is sent as the placement.
        if (!initialized) return

        val adRevenue= AdjustAdRevenue(source)
        adRevenue.setRevenue(revenueAmount ?: 0.0, currency ?: "")
        adRevenue.setAdRevenueNetwork(adPlatform?:"")
        adRevenue.setAdRevenueUnit(adUnit?:"")
        adRevenue.setAdRevenuePlacement(adFormat?:"")
        Adjust.trackAdRevenue(adRevenue)
    }

    fun init() {
        val env = StringFog.decrypt("", "")
        val config = AdjustConfig(
            WealthApplication.instance,
            StringFog.decrypt("", ""),
            env
        )
        // The same device id is set as the external device id and also added below as a global
        // callback parameter.
        config.setExternalDeviceId(DeviceUtil.getDeviceId())
        config.setLogLevel(LogLevel.INFO)
        config.setOnAttributionChangedListener { attribution -> onAttributionChanged(attribution) }
        Adjust.addGlobalCallbackParameter(StringFog.decrypt("", ""), DeviceUtil.getDeviceId())
        Adjust.addGlobalCallbackParameter(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        // The cached ADID is attached only when it is non-empty.
        if (CacheMgr.ADID.isNotEmpty()) {
            Adjust.addGlobalCallbackParameter(StringFog.decrypt("", ""), CacheMgr.ADID)
        }
        Log.i(TAG, "ADID from Adjust: " + CacheMgr.ADID)
        AnalyticsUtil.logEvent(StringFog.decrypt("", ""))
        // initSdk runs after the config and global parameters are set, so they apply from the
        // start. The getAttribution callback then drives onInitSuccess.
        Adjust.initSdk(config)
        Adjust.getAttribution { attribution -> onInitSuccess(attribution) }
        // After 5000 ms on the main looper, if init still has not succeeded, a fixed event name is
        // queued through trackEvent so it is sent once onInitSuccess runs.
        Handler(Looper.getMainLooper()).postDelayed({
            this.retryInitIfNeeded()
        }, 5000)
    }
}
