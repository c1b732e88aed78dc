/*
 * Turns push payload data into a system notification and posts it. buildNotification first
 * registers a high-importance channel if needed, then wraps a MainActivity launch intent carrying
 * the payload's uri in a PendingIntent and builds the title, text, icons and expanded text from
 * resources. showNotification posts it under an id hashed from one of its string extras, so equal
 * values replace each other.
 */
package com.cocos.game.Shelves.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.cocos.game.Shelves.MainActivity
import com.cocos.game.Shelves.R
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.util.AppUtil
import com.cocos.game.Shelves.util.PendingIntentUtil

class PushNotifiBuilder(private val context: Context) {

    companion object {
        val GROUP_ALERTS = StringFog.decrypt("", "")
    }

    private val gameChannel = StringFog.decrypt("", "")

    private val platformNotificationManager: NotificationManager =
        context.getSystemService(NotificationManager::class.java)

    private val channelId: String = context.getString(R.string.push_alerts_channel_id)

    private fun createPushChannel() {
        val channel = NotificationChannel(
                channelId,
                context.getString(R.string.push_alerts_channel),
                NotificationManager.IMPORTANCE_HIGH)

        channel.setShowBadge(false)
        channel.enableLights(true)
        channel.setLightColor(Color.RED)
        channel.enableVibration(true)
        channel.description = context.getString(R.string.push_alerts_channel_description)
        platformNotificationManager.createNotificationChannel(channel)
    }

    // Derives a stable notification id from a string extra of the notification.
    private fun getNotificationId(notification: Notification): Int {
        val channelId = notification.extras.get(StringFog.decrypt("", "")) as? String
        // A missing or non-string extra falls back to the empty string, so all such notifications
        // hash to one shared id and replace each other.
        return AppUtil.sdbHash(AppUtil.md5(channelId ?: ""))
    }

    private fun gameChannelExists(): Boolean{
        return platformNotificationManager.getNotificationChannel(gameChannel) != null
    }

    private fun shouldCreatePushChannel(): Boolean = !gameChannelExists()


    fun buildNotification(pushData: FcmData): Notification {
        // Runs before building because a notification posted to an unregistered channel is not
        // shown.
        checkAndCreatePushChannel()
        val uri = Uri.parse(pushData.uri)

        val notificationIntent = Intent(context, MainActivity::class.java)
            .setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK)
            .setData(uri)
            .putExtra(StringFog.decrypt("", ""), StringFog.decrypt("", ""))

        val now = System.currentTimeMillis()
        // Request code from the last four millisecond digits, e.g. 123456789 gives 6789, so most
        // builds get their own PendingIntent; two builds whose times share those digits reuse one.
        val rid = (now % 10000).toInt()

        val pendingIntent = PendingIntentUtil.getActivity(context,
            rid, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT)

        val largeIcon: Bitmap =
            BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, channelId)

        val notification: Notification = notificationBuilder
            .setOnlyAlertOnce(true)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setContentTitle(pushData.title)
            .setContentText(pushData.alert)
            .setSmallIcon(R.mipmap.ic_notification)
            .setLargeIcon(largeIcon)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(context, R.color.color_alert_notification))
            .setDefaults(Notification.DEFAULT_ALL)
            .setStyle(NotificationCompat.BigTextStyle().bigText(pushData.alert))
            .build()

        return notification
    }

    fun checkAndCreatePushChannel() {
        if (shouldCreatePushChannel()) {
            createPushChannel()
        }
    }


    fun showNotification(notification: Notification) {
        // Equal extra values give equal ids, so notify replaces the earlier notification instead
        // of adding another.
        val notificationId = getNotificationId(notification)
        platformNotificationManager.notify(notificationId, notification)
    }
}
