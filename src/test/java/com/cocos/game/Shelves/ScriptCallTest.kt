/*
 * Robolectric tests of the script-call handlers other than ads. Each test builds a NativeParams
 * with call, or goes through AndroidClient.callNative, then checks the effect through framework
 * shadows, logs, or the answer sent to the script. Handlers that need an activity run after
 * startMain. Where a handler posts to the main looper, idleMain runs before the check.
 */
package com.cocos.game.Shelves

import android.content.ClipboardManager
import android.net.Uri
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.cocos.game.Shelves.dialog.AlertDialog
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.provider.WidgetConvertAction.AnalyTicsEventConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.CopyToClipBoardConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.CrashConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.DeviceIdConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.GetDeviceLanguageConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.GetScreenSafeAreaConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.HideLoadingScreenConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.LaunchSettingsConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.SendAdjustAnalyticsConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.ShowAlertConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.ShowFloatingPopupConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.TechAnalyTicsConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.TriggerHapticFeedbackConvert
import com.cocos.game.Shelves.util.AnalyticsUtil
import com.cocos.game.Shelves.util.CacheMgr
import com.cocos.game.Shelves.util.CrashUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

// The hidden keys read "" at run time: every api and parameter key here is ""
@RunWith(RobolectricTestRunner::class)
class ScriptCallTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun call(json: String) = NativeParams("", json)

    @Test
    fun callNativeStripsTheIdSuffixAndRunsTheHandlerThatOpensTheUrl() {
        // The "#7" suffix is stripped before the handler lookup; the test expects an activity
        // started with the given URL as its data.
        AndroidClient.callNative("#7", """{"":"https://example.com/x"}""")
        assertEquals(Uri.parse("https://example.com/x"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun unknownApiIsAWarningAndAHandlerErrorIsLoggedNotThrown() {
        AndroidClient.callNative("nope", "{}")
        // An unregistered api is logged as a warning ending in its name rather than thrown.
        assertTrue(ShadowLog.getLogsForTag("").any { it.type == Log.WARN && it.msg.endsWith("nope") })
        AndroidClient.callNative("", "{}")
        // A handler given no parameters throws NullPointerException, and callNative must log it at
        // error level instead of letting it escape.
        assertTrue(ShadowLog.getLogsForTag("").any { it.type == Log.ERROR && it.throwable is NullPointerException })
    }

    @Test
    fun deviceIdIsMadeOnceAndKept() {
        DeviceIdConvert().onReceive(call("{}"))
        DeviceIdConvert().onReceive(call("{}"))
        // Both calls must answer the same id, so the second reuses the one the first stored.
        assertEquals(1, scriptMessages().distinct().size)
        assertEquals(CacheMgr.deviceId, lastAnswer().getString(""))
    }

    @Test
    fun hapticFeedbackVibratesForAKnownTypeOnly() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // An unknown type name gives no vibration.
        TriggerHapticFeedbackConvert().onReceive(call("""{"":"unknown"}"""))
        assertFalse(vibrator.isVibrating)
        TriggerHapticFeedbackConvert().onReceive(call("{}"))
        // 20 ms is VibratorType.Light's length, so a missing type falls back to Light.
        assertEquals(20, vibrator.milliseconds)
    }

    @Test
    fun alertAnswersWhenAButtonIsPressed() {
        startMain()
        ShowAlertConvert().onReceive(call("""{"":"Sure?"}"""))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sure?", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // Pressing the negative button must dismiss the dialog and send exactly one answer.
        dialog.findViewById<Button>(R.id.btn_negative).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(""" {"":""}""", scriptMessages().single())
    }

    @Test
    fun settingsOpenForThisApp() {
        startMain()
        LaunchSettingsConvert().onReceive(call("{}"))
        val started = shadowOf(app).nextStartedActivity
        // The settings intent's data URI must carry this app's package name as its scheme-specific
        // part.
        assertEquals(app.packageName, started.data!!.schemeSpecificPart)
    }

    @Test
    fun screenSafeAreaAnswers() {
        GetScreenSafeAreaConvert().onReceive(call("{}"))
        assertEquals(1.0, lastAnswer().getDouble(""), 0.0)
    }

    @Test
    fun textIsCopiedToTheClipboard() {
        CopyToClipBoardConvert().onReceive(call("""{"":"code-42"}"""))
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("code-42", clip.getItemAt(0).text)
    }

    @Test
    fun deviceLanguageIsKeptAndAnswered() {
        GetDeviceLanguageConvert().onReceive(call("{}"))
        // Robolectric's default locale is en-US, kept as "language:country".
        assertEquals("en:US", CacheMgr.local)
        assertEquals("", lastAnswer().getString(""))
    }

    @Test
    fun floatingPopupShowsForOneAndAHalfSeconds() {
        val activity = startMain()
        ShowFloatingPopupConvert().onReceive(call("{}"))
        idleMain()
        // The popup flag is set once posted work has run, and must clear after 1500 ms of looper
        // time.
        assertTrue(activity.isShowingPop)
        // Advances the paused main looper's clock, so delayed runnables due within 1.5 s run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertFalse(activity.isShowingPop)
    }

    @Test
    fun hidingTheLoadingScreenHidesSplashAndDialog() {
        val activity = startMain()
        HideLoadingScreenConvert().onReceive(call("{}"))
        idleMain()
        // Child 0 of the content view is the splash image, which must now be gone.
        assertEquals(View.GONE, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).visibility)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun analyticsEventGoesToAnalyticsWithItsParameters() {
        // The parameter is a JSON string holding another JSON object, whose keys become the
        // event's parameters.
        AnalyTicsEventConvert().onReceive(call("""{"":"{\"level\":3}"}"""))
        // The Int 3 is logged as a long, which still prints as level=3.
        assertTrue(analyticsEvents().last().endsWith("{level=3}"))
    }

    @Test
    fun techAnalyticsEventGoesToAnalyticsWithItsParameters() {
        TechAnalyTicsConvert().onReceive(call("""{"":"{\"ms\":250}"}"""))
        assertTrue(analyticsEvents().last().endsWith("{ms=250}"))
    }

    @Test
    fun adjustAnalyticsAnswersWithTheAttributionChannel() {
        SendAdjustAnalyticsConvert().onReceive(call("{}"))
        assertEquals("organic", lastAnswer().getString(""))
    }

    @Test
    fun onceAdjustHasItsAttributionEventsAreTrackedThere() {
        SendAdjustAnalyticsConvert().onReceive(call("{}"))
        AnalyticsUtil.logEvent("level_up")
        // After SendAdjustAnalyticsConvert, logEvent's Adjust call must appear under the Adjust
        // log tag.
        assertTrue(ShadowLog.getLogsForTag("Adjust").any { it.msg.startsWith("event level_up ") })
    }

    @Test
    fun scriptErrorIsRecordedAsACrash() {
        CrashConvert().onReceive(call("""{"":"boom"}"""))
        val recorded = ShadowLog.getLogsForTag("FirebaseCrashlytics").single().throwable
        // Title, message and source all read boom, so CrashUtil's format gives "boom: boom\nboom".
        assertTrue(recorded is CrashUtil.CocosException && recorded.message == "boom: boom\nboom")
    }
}
