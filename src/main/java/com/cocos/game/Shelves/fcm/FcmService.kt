/*
 * Turns Firebase Cloud Messaging data pushes into analytics events, and shows a notification for
 * normal pushes. onMessageReceived gathers any title, body and image from the notification
 * payload, then checks the data map for two marker keys. The first key wins and routes to
 * handleSilentPush, and otherwise the second routes to handleNormalPush. handleNormalPush merges
 * data fields into an FcmData and hands it to PushNotifiBuilder. A final event with the push
 * category is logged for every message. onNewToken stores the new token.
 */
package com.cocos.game.Shelves.fcm

import android.content.Context
import android.net.Uri
import android.util.Log
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.util.AnalyticsUtil
import com.cocos.game.Shelves.util.CacheMgr
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Keeps the token in CacheMgr and also sets it as the fcm_token analytics user property.
 */
fun saveAndSendRegistrationToServer(context: Context, token: String) {
    CacheMgr.pushToken = token
    AnalyticsUtil.setUserProperty("fcm_token", token)
}
class FcmService : FirebaseMessagingService() {

    val tag: String = FcmService::class.java.simpleName

    private fun getPushCategory(data: Map<String, String>) : String {
            // Falls back to a fixed default category when the data map lacks the category key.
            return data[StringFog.decrypt("", "")] ?: StringFog.decrypt("", "")
    }

    private fun handleNormalPush(data: Map<String, String>, title: String?, alert: String?, imageUrl: Uri?) {
        AnalyticsUtil.logEventEx(StringFog.decrypt("", ""), getPushCategory(data) )

        // Throws IllegalArgumentException when this key is absent, so no notification is shown.
        val uuid = requireNotNull(data[StringFog.decrypt("", "")]) { StringFog.decrypt("", "") }
        // Data-map values take priority over the notification payload's title and body.
        val title = data[StringFog.decrypt("", "")] ?: title
        val alert = data[StringFog.decrypt("", "")] ?: alert
        val cmd = data.get(StringFog.decrypt("", ""))
        // The badge defaults to 1 when absent, and a non-numeric value throws
        // NumberFormatException.
        val badge = data[StringFog.decrypt("", "")]?.toInt() ?: 1
        val serverPushTime = data[StringFog.decrypt("", "")]

        val fcmData = FcmData(uuid, title, alert, cmd, badge, imageUrl, serverPushTime)
        val builder = PushNotifiBuilder(this)
        val notification = builder.buildNotification(fcmData)
        builder.showNotification(notification)

        Log.i(tag, StringFog.decrypt("", ""))
    }

    private fun handleSilentPush() {
        Log.d(tag, StringFog.decrypt("", ""))
        AnalyticsUtil.logEvent(StringFog.decrypt("", ""))
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(tag, "From: ${remoteMessage.from}")
        var title: String? = null
        var body: String? = null
        var imageUrl: Uri? = null

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(tag, "Message Notification Body: ${it.body}")
            title = it.title
            body = it.body
            imageUrl = it.imageUrl
        }

        val data = remoteMessage.data
        Log.d(tag, "Message data payload: $data")
        if (data.containsKey(StringFog.decrypt("", ""))) {
            handleSilentPush()
        } else if (data.containsKey(StringFog.decrypt("", ""))) {
            handleNormalPush(data, title, body, imageUrl)
        }

        AnalyticsUtil.logEventEx(StringFog.decrypt("", ""), getPushCategory(data))
    }

    override fun onNewToken(token: String) {
        saveAndSendRegistrationToServer(this, token)
    }
}
