/*
 * Shows a native alert dialog whose title, message and two button labels come from request
 * parameters, each falling back to an empty string when it is absent. Tapping either button
 * dismisses the dialog, writes a response entry into the same NativeParams and calls back into
 * Cocos.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.dialog.AlertDialog
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.service.SDKWrapper

class ShowAlertConvert : BaseGroupConvert() {
    override fun onReceive(nativeParams: NativeParams) {
        val title = nativeParams.getRequestParam(StringFog.decrypt("", "")) as String? ?: ""
        val msg = nativeParams.getRequestParam(StringFog.decrypt("", "")) as String? ?: ""
        val cancelBtn = nativeParams.getRequestParam(StringFog.decrypt("", "")) as String? ?: ""
        val okBtn = nativeParams.getRequestParam(StringFog.decrypt("", "")) as String? ?: ""
        val activity = SDKWrapper.shared().activity
        // runOnUiThread runs the block immediately if the caller is already on the UI thread, and
        // otherwise queues it there, so the dialog is always built on the UI thread.
        activity.runOnUiThread {
            val alertDialog = AlertDialog(activity)
            alertDialog.setTitle(title)
            alertDialog.setMsg(msg)
            alertDialog.setOkBtn(okBtn){ dialoginterface,_ ->
                dialoginterface.dismiss()
                nativeParams.putResponseData(StringFog.decrypt("", ""),StringFog.decrypt("", ""))
                nativeParams.callCocos()
            }
            alertDialog.setCancelBtn(cancelBtn){dialoginterface,_ ->
                dialoginterface.dismiss()
                nativeParams.putResponseData(StringFog.decrypt("", ""),StringFog.decrypt("", ""))
                nativeParams.callCocos()
            }
            alertDialog.show()
        }
    }
}
