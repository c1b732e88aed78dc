/*
 * Hides the splash when Cocos asks by posting work to the main looper that calls hideSplash and
 * then updateLoadingState with requireDuration and true.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import android.os.Handler
import android.os.Looper
import com.cocos.game.Shelves.MainActivity
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.service.SDKWrapper

class HideLoadingScreenConvert : BaseGroupConvert() {
    private fun showLoading(requireDuration: Boolean) {
        val activity = SDKWrapper.shared().activity
        if (activity is MainActivity) {
            // The MainActivity check happens here, but the activity is fetched again inside the
            // post and cast, which assumes it is still a MainActivity when the runnable runs.
            Handler(Looper.getMainLooper()).post {
                val activity = SDKWrapper.shared().activity
                (activity as MainActivity).hideSplash()
                activity.updateLoadingState(requireDuration, true)
            }
        }
    }

    override fun onReceive(nativeParams: NativeParams) {
        // requireDuration is always false on this path, and no reply is sent to Cocos.
        showLoading(false)
    }
}
