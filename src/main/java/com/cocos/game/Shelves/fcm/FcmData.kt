/*
 * Holds the fields of one incoming push, passed from FcmService to PushNotifiBuilder.
 */
package com.cocos.game.Shelves.fcm

import android.net.Uri

data class FcmData(
    var uri: String,
    var title: String?,
    var alert: String?,
    var cmd : String?,
    var badge: Int?,
    var imageUrl: Uri?,
    var serverPushTime: String?
)
