/*
 * Gives the hex MD5 digest of a string's UTF-8 bytes, and an sdbm hash whose Int arithmetic wraps
 * on overflow, so results can be negative.
 */
package com.cocos.game.Shelves.util

import java.security.MessageDigest

object AppUtil {
    fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    // The sdbm string hash
    fun sdbHash(s: String): Int {
        var hash = 0
        for (c in s) {
            hash = c.code + (hash shl 6) + (hash shl 16) - hash
        }
        return hash
    }
}
