// Stand-in for Google Play's advertising id client: there is no Play service on this host, so
// the id is one random UUID for the life of the process.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {
    private val processId = UUID.randomUUID().toString()

    class Info(val id: String?)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = Info(processId)
}
