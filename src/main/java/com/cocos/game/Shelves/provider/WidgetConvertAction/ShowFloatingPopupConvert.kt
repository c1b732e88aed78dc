/*
 * Forwards a Cocos request to show MainActivity's floating popup and ignores every request
 * parameter.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cocos.game.Shelves.MainActivity
import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.service.SDKWrapper

class ShowFloatingPopupConvert : BaseGroupConvert() {
    private fun showPop() {
        Log.i(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        val mainActivity = SDKWrapper.shared().activity
        if (mainActivity is MainActivity) {
            // Posting to a handler on the main looper moves the popup call onto the UI thread;
            // nothing is posted when the current activity is not a MainActivity.
            Handler(Looper.getMainLooper()).post {
                (SDKWrapper.shared().activity as MainActivity).showPop()
            }
        }
    }

    override fun onReceive(nativeParams: NativeParams) {
        showPop()
    }
}
