/*
 * Plays one-shot vibrations whose length and strength come from VibratorType. Amplitudes run 1 to
 * 255, so Heavy is full strength.
 */
package com.cocos.game.Shelves.util

import android.os.VibrationEffect
import android.os.Vibrator
import com.cocos.game.Shelves.WealthApplication

enum class VibratorType(val millis: Long, val amplitude: Int) {
    Light(20, 80), Medium(40, 160), Heavy(60, 255)
}

@Suppress("ClassName")
object Vibrator_Util {
    fun vibrate(type: VibratorType) {
        val vibrator = WealthApplication.instance.getSystemService(Vibrator::class.java)
        vibrator.vibrate(VibrationEffect.createOneShot(type.millis, type.amplitude))
    }
}
