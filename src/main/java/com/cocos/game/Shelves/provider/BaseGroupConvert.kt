/*
 * Base of each script-call handler: onReceive gets the call's NativeParams.
 */
package com.cocos.game.Shelves.provider

import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams

abstract class BaseGroupConvert {
    abstract fun onReceive(nativeParams: NativeParams)
}
