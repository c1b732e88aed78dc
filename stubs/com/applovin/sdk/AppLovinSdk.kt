// Stand-in for the AppLovin MAX SDK's entry point (an ad network that can't be reached from
// here): initialising it succeeds at once.
package com.applovin.sdk

import android.content.Context
import android.util.Log

class AppLovinSdkConfiguration

class AppLovinSdk private constructor() {
    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    fun initializeSdk(listener: SdkInitializationListener) {
        Log.i("AppLovinSdk", "initialized")
        listener.onSdkInitialized(AppLovinSdkConfiguration())
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}
