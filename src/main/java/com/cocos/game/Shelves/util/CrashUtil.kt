/*
 * Reports script errors to Crashlytics as non-fatal CocosExceptions, with the message "title:
 * message", a newline, then source; null parts print as "null".
 */
package com.cocos.game.Shelves.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashUtil {
    class CocosException(message: String) : Exception(message)

    // Records an error of the game script
    fun recordCocosException(title: String?, message: String?, source: String?) {
        FirebaseCrashlytics.getInstance().recordException(CocosException("$title: $message\n$source"))
    }
}
