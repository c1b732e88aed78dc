/*
 * Sets up app-wide services at process start. onCreate stores the instance in the companion in
 * every process, then returns early in any process other than the main one. As a result,
 * analytics, the ADID lookup, ads, the push channel and ConvertManager adapters are set up only in
 * the main process. The advertising ID is fetched on a one-off background thread, so code that
 * runs early may read CacheMgr.ADID before it is set.
 */
package com.cocos.game.Shelves

import android.app.Application
import android.util.Log

import com.cocos.game.Shelves.ads.AdsMgr
import com.cocos.game.Shelves.fcm.PushNotifiBuilder
import com.cocos.game.Shelves.provider.BaseWidgetConvert.ConvertManager
import com.cocos.game.Shelves.util.AnalyticsUtil
import com.cocos.game.Shelves.util.CacheMgr
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.util.concurrent.Executors

class WealthApplication : Application() {

    private fun initAdid() {
        // 启动线程去获取 ADID
        val executor = Executors.newSingleThreadExecutor()
        // getAdvertisingIdInfo blocks and must not be called on the main thread, so the lookup
        // runs on this executor.
        executor.execute {
            try {
                // 使用 Google Play 官方 SDK 同步获取 advertising id
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                Log.e(TAG, "ADID from Self: " + adInfo.id)
                // A null or empty id is skipped, so CacheMgr.ADID and the user property are left
                // untouched.
                if (adInfo.id?.isNotEmpty() == true) {
                    CacheMgr.ADID =adInfo.id?:""
                    AnalyticsUtil.setUserProperty(StringFog.decrypt("", ""), CacheMgr.ADID)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // shutdown only refuses new tasks; the lookup already submitted still runs to completion.
        executor.shutdown()
    }

    override fun onCreate() {
        super.onCreate()
        init(this)
        // Application.getProcessName requires API 28 or above.
        val currentProcessName = Application.getProcessName()
        // 如果启动的不是主进程，直接返回
        // 这样 AdsMgr 等就不会在子进程中被触发初始化
        if (packageName != currentProcessName) {
            return
        }
        AnalyticsUtil.logEvent(StringFog.decrypt("", ""));
        initAdid()
        AnalyticsUtil.init(this);
        AdsMgr.init(this)

        val fcmBuilder = PushNotifiBuilder(this)
        fcmBuilder.checkAndCreatePushChannel()

        //广告二道贩子convert适配类注册
        val manager = ConvertManager.getInstance()
        // Registers adapters on the instance returned by ConvertManager.getInstance(), which
        // AndroidClient.getOrLoadConvert also queries.
        manager.addAdapterConvert()
    }

    companion object {
        private val TAG: String = javaClass.simpleName

        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: WealthApplication

        /**
         * 初始化
         */
        fun init(ins: WealthApplication) {
            instance = ins
        }
    }
}
