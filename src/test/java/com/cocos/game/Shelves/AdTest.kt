/*
 * Robolectric tests of the ad script calls. Each test drives a handler with a NativeParams built
 * by call, lets posted main-looper work run where needed, and checks either the answers sent to
 * the script, read through scriptMessages and lastAnswer, or the view state.
 */
package com.cocos.game.Shelves

import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import com.cocos.game.Shelves.ads.AdType
import com.cocos.game.Shelves.ads.AdsMgr
import com.cocos.game.Shelves.provider.JavaToCocos.NativeParams
import com.cocos.game.Shelves.provider.WidgetConvertAction.CancelAdvertisementConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.CheckAdAvailabilityConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.DisplayBannerConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.InitializeBannerConvert
import com.cocos.game.Shelves.provider.WidgetConvertAction.ShowADvertiseMentConvert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The hidden keys read "" at run time: every api and parameter key here is ""
@RunWith(RobolectricTestRunner::class)
class AdTest {
    private fun call(json: String) = NativeParams("", json)

    @Test
    fun shownAdAnswersOnStartAndOverWithItsRevenue() {
        startMain()
        // Read before showing, because display removes the ad from the loaded map, after which
        // getAdRevenue gives null.
        val revenue = AdsMgr.getAdRevenue(AdType.interstitial)!!
        ShowADvertiseMentConvert().onReceive(call("""{"":"interstitial"}"""))
        // Lets work posted to the main looper run before the messages are read.
        idleMain()
        // Expects two identical answers, one at play start and one at play over, both carrying the
        // revenue read above.
        assertEquals(listOf(""" {"":$revenue}""", """ {"":$revenue}"""), scriptMessages())
    }

    @Test
    fun adErrorAnswersTheQueuedRequestOnlyOnce() {
        AndroidClient.adStatusHandler.addAdRequest(call("""{"":"cash_reward"}"""))
        // The error answers the queued request, so the later over for the same type must find
        // nothing left to answer.
        AndroidClient.adStatusHandler.onAdPlayError(AdType.cash_reward)
        AndroidClient.adStatusHandler.onAdPlayOver(AdType.cash_reward, 1.0)
        assertEquals(""" {"":""}""", scriptMessages().single())
    }

    @Test
    fun cancelStopsThePendingAdAndAnswersBothRequests() {
        startMain()
        CancelAdvertisementConvert().onReceive(call("""{"":"item_reward"}"""))
        assertEquals(0, lastAnswer().getInt(""))
        ShowADvertiseMentConvert().onReceive(call("""{"":"item_reward"}"""))
        CancelAdvertisementConvert().onReceive(call("""{"":"item_reward"}"""))
        idleMain()
        // Expects, in order: the first cancel's 0, the show call's answer naming the ad type, then
        // 1 from the cancel that stopped it.
        assertEquals(listOf(""" {"":0}""", """ {"":"item_reward"}""", """ {"":1}"""), scriptMessages())
    }

    @Test
    fun availabilityAnswersTheLoadedRevenueOrNull() {
        CheckAdAvailabilityConvert().onReceive(call("""{"":"item_reward"}"""))
        assertEquals(AdsMgr.getAdRevenue(AdType.item_reward)!!, lastAnswer().getDouble(""), 0.0)
        // "banner" is no AdType name, and the test expects a JSON null answer.
        CheckAdAvailabilityConvert().onReceive(call("""{"":"banner"}"""))
        assertTrue(lastAnswer().isNull(""))
    }

    @Test
    fun bannerIsPlacedOnTheActivityThenHidden() {
        val activity = startMain()
        InitializeBannerConvert().onReceive(call("{}"))
        assertTrue(lastAnswer().getBoolean(""))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // single fails unless exactly one MaxAdView was added to the content view.
        val banner = (0 until content.childCount).map { content.getChildAt(it) }.single { it is MaxAdView }
        assertEquals(View.VISIBLE, banner.visibility)
        DisplayBannerConvert().onReceive(call("""{"":false}"""))
        idleMain()
        assertEquals(View.GONE, banner.visibility)
    }
}
