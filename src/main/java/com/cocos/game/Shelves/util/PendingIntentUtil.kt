/*
 * Wraps PendingIntent.getActivity, always adding FLAG_IMMUTABLE to the caller's flags, as apps
 * targeting Android 12 or later must state mutability.
 */
package com.cocos.game.Shelves.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object PendingIntentUtil {
    fun getActivity(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)
}
