/*
 * Holds the string keys shared across the app, each computed once at class initialization by
 * StringFog.decrypt. @JvmField exposes each one as a plain static field, so Java callers read it
 * directly.
 */
package com.cocos.game.Shelves

object Constants {

    /**
     * Each value comes from a runtime call, so none of these is a compile-time constant. That
     * means they cannot be used as Java switch case labels or as annotation arguments.
     */
    @JvmField
    val DEVICE_ID = StringFog.decrypt("", "")

    @JvmField
    val TRIGGERHAPTICFEEDBACK = StringFog.decrypt("", "")
    @JvmField
    val SHOWALERT = StringFog.decrypt("", "")
    @JvmField
    val LAUNCHSETTINGS = StringFog.decrypt("", "")
    @JvmField
    val GETSCREENSAFEAREA = StringFog.decrypt("", "")

    // 剪贴板写入
    @JvmField
    val COPYTOCLIPBOARD = StringFog.decrypt("", "")

    // 广告相关

    @JvmField
    val SHOW_ADVERTISEMENT = StringFog.decrypt("", "")

    @JvmField
    val CHECKADAVAILABILITY = StringFog.decrypt("", "")
    @JvmField
    val INITIALIZEBANNER = StringFog.decrypt("", "")
    @JvmField
    val DISPLAYBANNER = StringFog.decrypt("", "")
    @JvmField
    val CANCELADVERTISEMENT = StringFog.decrypt("", "")
    // 隐藏loading屏
    @JvmField
    val HIDELOADINGSCREEN = StringFog.decrypt("", "")

    // --- 其他 Key ---
    @JvmField
    val GETDEVICELANGUAGE = StringFog.decrypt("", "")
    @JvmField
    val SHOWFLOATINGPOPUP = StringFog.decrypt("", "")  // 防误触弹窗

    // --- 分析与崩溃 ---
    @JvmField
    val ANALYTICS_EVENT = StringFog.decrypt("", "")
    //打点给框架的key
    @JvmField
    val TECH_ANALYTICS = StringFog.decrypt("", "")
    //severdata给框架的key
    @JvmField
    val SENDADJUSTANALYTICS = StringFog.decrypt("", "")
    // 崩溃上报 Key
    @JvmField
    val CRASH = StringFog.decrypt("", "")
    @JvmField
    val LAUNCHER_URL = StringFog.decrypt("", "")
}
