// Stand-in for the Cocos engine's script bridge: there is no game script here, so it logs
// and prints what the script would receive.
package com.cocos.lib

import android.util.Log

object JsbBridge {
    @JvmStatic
    fun sendToScript(arg0: String, arg1: String) {
        Log.i("JsbBridge", "$arg0 $arg1")
        println("script <- $arg0 $arg1")
    }
}
