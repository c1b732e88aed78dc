// Stand-in for the AppLovin MAX ad types (an ad network that can't be reached from here).
package com.applovin.mediation

class MaxAd(val adUnitId: String, val networkName: String, val revenue: Double, val revenuePrecision: String)

class MaxError(val message: String)

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}
