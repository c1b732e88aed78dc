/*
 * Robolectric tests of start-up and push handling, run against the application Robolectric builds
 * for the app. They read outcomes through framework shadows: notification channels and posted
 * notifications, the content view, the latest dialog and the last permission request. They also
 * read the analytics log lines the test helpers collect. Analytics counts are differences from a
 * value taken before the action, since launch work has already logged.
 */
package com.cocos.game.Shelves

import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cocos.game.Shelves.ads.AdType
import com.cocos.game.Shelves.ads.AdsMgr
import com.cocos.game.Shelves.dialog.LoadingDialog
import com.cocos.game.Shelves.fcm.FcmData
import com.cocos.game.Shelves.fcm.FcmService
import com.cocos.game.Shelves.fcm.PushNotifiBuilder
import com.cocos.game.Shelves.provider.BaseWidgetConvert.ConvertManager
import com.cocos.game.Shelves.util.CacheMgr
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(NotificationManager::class.java)

    @Test
    fun appStartRegistersHandlersAndStartsPushAdsAndAdId() {
        assertFalse(ConvertManager.getInstance().convert.isEmpty())
        assertNotNull(notifications.getNotificationChannel(app.getString(R.string.push_alerts_channel_id)))
        // Non-null revenue needs a loaded interstitial, so ad loading must have started during
        // launch.
        assertNotNull(AdsMgr.getAdRevenue(AdType.interstitial))
        // The ad id is filled on another thread, so this polls every 10 ms for up to five seconds
        // before asserting.
        val deadline = System.currentTimeMillis() + 5000
        while (CacheMgr.ADID.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(CacheMgr.ADID.isNotEmpty())
    }

    @Test
    fun mainActivityShowsSplashAndLoadingAndAsksForPushPermission() {
        val activity = startMain()
        val splash = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(splash is ImageView && splash.visibility == View.VISIBLE)
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog && ShadowDialog.getLatestDialog().isShowing)
        // Request code 2 is the push permission request, the same code whose answer the next test
        // expects to be logged.
        assertEquals(2, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun permissionAnswerIsLoggedForThePushRequestOnly() {
        val activity = startMain()
        val before = analyticsEvents().size
        // Code 1 is not the push request, so its answer must add no event.
        activity.onRequestPermissionsResult(1, arrayOf(""), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(before, analyticsEvents().size)
        // A denied answer still logs one event; only the request code decides.
        activity.onRequestPermissionsResult(2, arrayOf(""), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(before + 1, analyticsEvents().size)
    }

    @Test
    fun pushNotificationShowsAndOpeningItLogsThePushOpen() {
        val builder = PushNotifiBuilder(app)
        builder.showNotification(builder.buildNotification(FcmData("game://open", "Title", "Alert", null, 1, null, null)))
        // the id is sdbHash(md5(the notification's "" extra, absent)) = sdbHash(md5(""))
        val shown = shadowOf(notifications).getNotification(-1814552171)
        assertEquals("Title", shown.extras.getString(Notification.EXTRA_TITLE))

        val start = analyticsEvents().size
        startMain()
        // Events logged by a plain launch, measured so they can be subtracted.
        val plain = analyticsEvents().size - start
        startMain(shadowOf(shown.contentIntent).savedIntent)
        // Both launches log the plain amount; the remaining 2 must come from opening through the
        // notification's intent.
        assertEquals(2, analyticsEvents().size - start - 2 * plain)
    }

    @Test
    fun silentPushAndPushWithNeitherKeyLogButShowNothing() {
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        val start = analyticsEvents().size
        service.onMessageReceived(RemoteMessage("sender", mapOf("" to "id"), null))
        // A data-only message still logs two events, and one without the key logs one more, but
        // neither posts a notification.
        assertEquals(2, analyticsEvents().size - start)
        service.onMessageReceived(RemoteMessage("sender", mapOf("other" to "id"), null))
        assertEquals(3, analyticsEvents().size - start)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun newPushTokenIsSavedAndSent() {
        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("token-1")
        assertEquals("token-1", CacheMgr.pushToken)
        // The token must also reach analytics, seen as a log line ending in =token-1.
        assertTrue(analyticsLogs().any { it.endsWith("=token-1") })
    }
}
