package com.cocos.game.Shelves.util

import com.cocos.game.Shelves.WealthApplication
import java.util.UUID

object DeviceUtil {
    // A UUID made on first use and kept
    fun getDeviceId(): String = CacheMgr.deviceId.ifEmpty { UUID.randomUUID().toString().also { CacheMgr.deviceId = it } }

    fun getStatusBarHeight(): Int = frameworkDimen("status_bar_height")

    fun getNavigationBarHeight(): Int = frameworkDimen("navigation_bar_height")

    // A framework dimension in pixels, 0 when the framework has none of that name
    private fun frameworkDimen(name: String): Int {
        val resources = WealthApplication.instance.resources
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
