package com.cocos.game.Shelves

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command, not a test: Robolectric starts the app as Android would (the manifest's
 * WealthApplication, then MainActivity created, started and resumed); each call in -Dargs, "api=paramsJson"
 * separated by spaces, goes to AndroidClient.callNative as the game script would send it; after each the
 * main looper runs and what the host shows is printed. The script bridge stand-in prints what the script receives.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show(activity)
        for (call in System.getProperty("args").orEmpty().split(' ').filter { it.isNotEmpty() }) {
            println("callNative(\"${call.substringBefore('=')}\", ${call.substringAfter('=', "")})")
            AndroidClient.callNative(call.substringBefore('='), call.substringAfter('=', ""))
            shadowOf(Looper.getMainLooper()).idle()
            show(activity)
        }
    }

    private fun show(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val views = (0 until content.childCount).map { content.getChildAt(it) }
            .joinToString { it.javaClass.simpleName + if (it.visibility == View.VISIBLE) " shown" else " hidden" }
        println("${activity.localClassName}: $views")
        val dialog = ShadowDialog.getLatestDialog()
        println("dialog: ${dialog?.javaClass?.simpleName} showing=${dialog?.isShowing}")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .forEach { println("notification: ${it.extras.getString("android.title")}") }
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("started: $it") }
    }
}
