// Stand-in for the StringFog class that a build plugin generates: it decodes nothing and
// hands back the data as given, so every hidden string reads as it is written ("").
package com.cocos.game.Shelves

object StringFog {
    @JvmStatic
    fun decrypt(data: String, key: String): String = data
}
