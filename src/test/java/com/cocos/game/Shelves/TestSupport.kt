package com.cocos.game.Shelves

import android.content.Intent
import android.os.Looper
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// What the script bridge stand-in received, one "name json" line a message
fun scriptMessages(): List<String> = ShadowLog.getLogsForTag("JsbBridge").map { it.msg }

fun lastAnswer() = JSONObject(scriptMessages().last().substringAfter(' '))

fun analyticsLogs(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

// Only events: the ad id is read on another thread and may set a user property at any time
fun analyticsEvents() = analyticsLogs().filter { it.startsWith("event ") }

fun startMain(intent: Intent? = null): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
