// Stand-in for androidx.core's NotificationCompat (not served here): the setters the project
// calls, handed on to the framework's Notification.Builder.
package androidx.core.app

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

class NotificationCompat {
    class Builder(context: Context, channelId: String) {
        /**
         * Notification.Builder(context, channelId) exists only from API 26, so this stub needs API
         * 26 or later, unlike NotificationCompat, which also builds notifications on older
         * releases.
         */
        private val builder = Notification.Builder(context, channelId)

        fun setOnlyAlertOnce(onlyAlertOnce: Boolean) = apply { builder.setOnlyAlertOnce(onlyAlertOnce) }
        fun setVisibility(visibility: Int) = apply { builder.setVisibility(visibility) }
        fun setContentTitle(title: CharSequence?) = apply { builder.setContentTitle(title) }
        fun setContentText(text: CharSequence?) = apply { builder.setContentText(text) }
        fun setSmallIcon(icon: Int) = apply { builder.setSmallIcon(icon) }
        fun setLargeIcon(icon: Bitmap?) = apply { builder.setLargeIcon(icon) }
        fun setAutoCancel(autoCancel: Boolean) = apply { builder.setAutoCancel(autoCancel) }
        fun setContentIntent(intent: PendingIntent?) = apply { builder.setContentIntent(intent) }
        fun setColor(argb: Int) = apply { builder.setColor(argb) }
        @Suppress("DEPRECATION")
        fun setDefaults(defaults: Int) = apply { builder.setDefaults(defaults) }
        fun setStyle(style: BigTextStyle) = apply { builder.setStyle(Notification.BigTextStyle().bigText(style.text)) }
        fun build(): Notification = builder.build()
    }

    class BigTextStyle {
        internal var text: CharSequence? = null
        fun bigText(text: CharSequence?) = apply { this.text = text }
    }
}
