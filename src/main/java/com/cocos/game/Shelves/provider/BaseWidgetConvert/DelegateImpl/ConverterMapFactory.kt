/*
 * Builds a lookup table from string keys to the converter objects that handle each named action,
 * such as device id, haptics, alerts, ads, banners, analytics and URL launching. Each invoke
 * creates a new mutable map and new converter instances, so callers sharing CONVERTER_MAP_FACTORY
 * still get separate maps. Values are typed Any, so the caller must cast to the converter type it
 * expects.
 */
package com.cocos.game.Shelves.provider.BaseWidgetConvert.DelegateImpl

import com.cocos.game.Shelves.StringFog
import com.cocos.game.Shelves.provider.WidgetConvertAction.AnalyTicsEventConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.CancelAdvertisementConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.CheckAdAvailabilityConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.CopyToClipBoardConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.CrashConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.DeviceIdConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.DisplayBannerConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.GetDeviceLanguageConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.GetScreenSafeAreaConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.HideLoadingScreenConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.InitializeBannerConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.LaunchSettingsConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.LauncherUrlConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.SendAdjustAnalyticsConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.ShowADvertiseMentConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.ShowAlertConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.ShowFloatingPopupConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.TechAnalyTicsConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.TriggerHapticFeedbackConvert

/**
 * Implementing Function0 lets the factory be called like a function, so CONVERTER_MAP_FACTORY()
 * returns a freshly built map.
 */
internal class ConverterMapFactory(): Function0<Map<String, Any>> {

    companion object {
        /**
         * Shared factory instance; it holds no state, so sharing it shares no map or converter.
         */
        val CONVERTER_MAP_FACTORY = ConverterMapFactory()
    }

    override fun invoke(): Map<String, Any> {
        // put replaces on equal keys, so if two decrypted keys matched, only the later converter
        // would be kept; with distinct keys the map holds 19 entries.
        return mutableMapOf<String, Any>().apply {
           put(StringFog.decrypt("", ""), DeviceIdConvert())
           put(StringFog.decrypt("", ""), TriggerHapticFeedbackConvert())
           put(StringFog.decrypt("", ""), ShowAlertConvert())
           put(StringFog.decrypt("", ""), LaunchSettingsConvert())
           put(StringFog.decrypt("", ""), GetScreenSafeAreaConvert())
           put(StringFog.decrypt("", ""), CopyToClipBoardConvert())
           put(StringFog.decrypt("", ""), ShowADvertiseMentConvert())
           put(StringFog.decrypt("", ""), CheckAdAvailabilityConvert())
           put(StringFog.decrypt("", ""), InitializeBannerConvert())
           put(StringFog.decrypt("", ""), DisplayBannerConvert())
           put(StringFog.decrypt("", ""), CancelAdvertisementConvert())
           put(StringFog.decrypt("", ""), GetDeviceLanguageConvert())
           put(StringFog.decrypt("", ""), ShowFloatingPopupConvert())
           put(StringFog.decrypt("", ""), HideLoadingScreenConvert())
           put(StringFog.decrypt("", ""), AnalyTicsEventConvert())
           put(StringFog.decrypt("", ""), TechAnalyTicsConvert())
           put(StringFog.decrypt("", ""), SendAdjustAnalyticsConvert())
           put(StringFog.decrypt("", ""), CrashConvert())
           // Last entry; a key absent from the map makes get return null, which the caller must
           // handle.
           put(StringFog.decrypt("", ""), LauncherUrlConvert())
        }
    }

}
