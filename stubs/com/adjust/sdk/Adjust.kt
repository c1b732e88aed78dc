// Stand-in for the Adjust SDK (an attribution service that can't be reached from here): it keeps
// the global callback parameters, logs what it is asked to track and answers every install as organic.
package com.adjust.sdk

import android.content.Context
import android.util.Log
import java.util.UUID

/**
 * Keeps the global callback parameters and an adid that initSdk makes once per process as a
 * 32-character hex UUID, answers attribution listeners at once with an Organic attribution, and
 * only logs tracked events and ad revenue, which the Adjust SDK sends to its servers.
 */
private const val TAG = "Adjust"

enum class LogLevel { INFO }

fun interface OnAttributionChangedListener { fun onAttributionChanged(attribution: AdjustAttribution) }
fun interface OnAttributionReadListener { fun onAttributionRead(attribution: AdjustAttribution) }
fun interface OnAdidReadListener { fun onAdidRead(adid: String?) }

class AdjustConfig(context: Context, val appToken: String, val environment: String) {
    internal var externalDeviceId: String? = null
    internal var logLevel = LogLevel.INFO
    internal var onAttributionChangedListener: OnAttributionChangedListener? = null

    fun setExternalDeviceId(id: String) { externalDeviceId = id }
    fun setLogLevel(level: LogLevel) { logLevel = level }
    fun setOnAttributionChangedListener(listener: OnAttributionChangedListener) { onAttributionChangedListener = listener }
}

class AdjustAttribution(@JvmField val network: String) {
    @JvmField val campaign: String = ""
    @JvmField val costAmount: Double? = null

    fun toMap(): Map<String, Any?> = mapOf("network" to network, "campaign" to campaign, "costAmount" to costAmount)

    override fun toString() = toMap().toString()
}

class AdjustEvent(val eventToken: String?)

class AdjustAdRevenue(val source: String?) {
    private var revenue = 0.0
    private var currency = ""
    private var network = ""
    private var unit = ""
    private var placement = ""

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }

    fun setAdRevenueNetwork(network: String) { this.network = network }
    fun setAdRevenueUnit(unit: String) { this.unit = unit }
    fun setAdRevenuePlacement(placement: String) { this.placement = placement }

    override fun toString() = "$source $revenue $currency $network $unit $placement"
}

object Adjust {
    private var adid: String? = null
    private val globalCallbackParameters = LinkedHashMap<String, String>()
    private val organic get() = AdjustAttribution("Organic")

    @JvmStatic
    fun initSdk(config: AdjustConfig) {
        if (adid == null) adid = UUID.randomUUID().toString().replace("-", "")
        Log.i(TAG, "initSdk token=${config.appToken} env=${config.environment} log=${config.logLevel} device=${config.externalDeviceId}")
        config.onAttributionChangedListener?.onAttributionChanged(organic)
    }

    @JvmStatic
    fun getAttribution(listener: OnAttributionReadListener) = listener.onAttributionRead(organic)

    @JvmStatic
    fun getAdid(listener: OnAdidReadListener) = listener.onAdidRead(adid)

    @JvmStatic
    fun addGlobalCallbackParameter(key: String, value: String) {
        globalCallbackParameters[key] = value
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        Log.i(TAG, "event ${event.eventToken} $globalCallbackParameters")
    }

    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        Log.i(TAG, "ad revenue $adRevenue")
    }
}
