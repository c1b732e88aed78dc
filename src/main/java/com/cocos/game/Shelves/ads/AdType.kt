/*
 * Ad kinds whose names double as ad unit ids; fromName gives null for an unknown or null name.
 */
package com.cocos.game.Shelves.ads

@Suppress("EnumEntryName")
enum class AdType {
    interstitial, item_reward, cash_reward;

    companion object {
        fun fromName(name: String?): AdType? = entries.firstOrNull { it.name == name }
    }
}
