/*
 * Opens outside screens. launcher hands a URL to whichever activity handles the decoded intent
 * action, and openSetting opens a screen for this app's package from the current SDK activity.
 * Both print the stack trace on failure instead of throwing.
 */
package com.cocos.game.Shelves.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.WealthApplication
import com.cocos.service.SDKWrapper

object LauncherUtil {

    fun launcher(url: String) {
        val intent = Intent(StringFog.decrypt("", ""), Uri.parse(url))
        // This flag is required because the intent is started from the application context rather
        // than from an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            WealthApplication.instance.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openSetting() {
        try {
            val context = SDKWrapper.shared().getActivity()
            val intent = Intent(StringFog.decrypt("", ""))
            // The URI is built from a decoded scheme plus this app's package name, with no
            // fragment.
            intent.setData(Uri.fromParts(StringFog.decrypt("", ""), context.packageName, null))
            SDKWrapper.shared().getActivity().startActivity(intent)
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }

    }
}
