/*
 * Triggers a light, medium or heavy device vibration by matching a request parameter against three
 * decrypted names.
 */
package com.cocos.game.Shelves.provider.WidgetConvertAction

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.provider.BaseGroupConvert
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.util.VibratorType
import com.cocos.game.Shelves.util.Vibrator_Util
import java.util.Locale

class TriggerHapticFeedbackConvert : BaseGroupConvert() {
    override fun onReceive(nativeParams: NativeParams) {
        val hapticType = nativeParams.getRequestParam(StringFog.decrypt("", "")) as String? ?: ""
        // Only the branch keys are lowercased, so the value must already be lowercase to match. An
        // absent value becomes an empty string, and any value that matches no branch causes no
        // vibration.
        when(hapticType){
            StringFog.decrypt("", "").lowercase(Locale.ROOT)->Vibrator_Util.vibrate(VibratorType.Light)
            StringFog.decrypt("", "").lowercase(Locale.ROOT)->Vibrator_Util.vibrate(VibratorType.Medium)
            StringFog.decrypt("", "").lowercase(Locale.ROOT)->Vibrator_Util.vibrate(VibratorType.Heavy)
        }
    }
}
