/*
 * Copies a string sent from Cocos onto the system clipboard as a plain-text clip, with no reply to
 * Cocos.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.WealthApplication
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams

class CopyToClipBoardConvert : BaseGroupConvert() {
    private fun setClipboard(context: Context, text: String?) {
        // The clipboard service is looked up through the application instance passed in, so this
        // does not need an activity.
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        // A null text is passed straight through to newPlainText.
        val clip = ClipData.newPlainText(StringFog.decrypt("", ""), text)
        clipboard.setPrimaryClip(clip)
    }

    override fun onReceive(nativeParams: NativeParams) {
        setClipboard(
            WealthApplication.instance,
            nativeParams.getRequestParam<Any>(StringFog.decrypt("", "")) as String?
        )
    }
}
