// Stand-in for Firebase Messaging's RemoteMessage: a push message as the push server hands it.
package com.google.firebase.messaging

import android.net.Uri

class RemoteMessage(val from: String?, val data: Map<String, String>, val notification: Notification?) {
    class Notification(val title: String?, val body: String?, val imageUrl: Uri?)
}
