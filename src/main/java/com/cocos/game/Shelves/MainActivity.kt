/*
 * Hosts the game screen and layers startup UI over it. onCreate covers the content with a
 * full-screen splash image and shows a non-cancelable LoadingDialog. It then logs push-related
 * analytics from the launch intent and, on Android 13 and above, requests a runtime permission
 * whose outcome is logged in onRequestPermissionsResult. hideSplash, updateLoadingState and
 * showPop are public so other code can remove the splash, toggle the dialog and flash a centered
 * popup that closes itself after 1.5 seconds. One loadingDialog instance is reused and released in
 * onDestroy.
 */
package com.cocos.game.Shelves

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.cocos.game.Shelves.dialog.LoadingDialog
import com.cocos.game.Shelves.util.AnalyticsUtil

class MainActivity : BaseActivity() {
    /**
     * True from the moment the popup is shown until its dismiss runnable runs 1500 ms later;
     * showPop sets it but never reads it.
     */
    var isShowingPop = false
    var mainHandler = Handler(Looper.getMainLooper())
    var mainRunnable: Runnable? = null
    private var sSplashBgImageView: ImageView? = null

    private fun handleBackgroundPush() {
        // The event is logged only when the launch intent holds a non-null string under the first
        // key and also contains the second key; a non-String value under the first key makes the
        // cast throw.
        intent.extras?.let { extras ->
            val urlString = extras.get(StringFog.decrypt("", "")) as String?
            if (urlString != null && Uri.parse(urlString) != null
                && extras.containsKey(StringFog.decrypt("", ""))
            ) {
                // 背景PUSH开启
                AnalyticsUtil.logEvent(StringFog.decrypt("", ""))
            }
        }
    }

    private fun logPushOpen(): Boolean {
        val pushId = intent?.getStringExtra(StringFog.decrypt("", ""))
        // The event is logged only when the extra exactly equals the decrypted value; a missing
        // extra gives null and returns false.
        if (pushId == StringFog.decrypt("", "")) {
            // 推送开启
            AnalyticsUtil.logEvent(StringFog.decrypt("", ""))
            return true
        }
        return false
    }

    private fun requestPushPermission() {
        // The permission is requested only on API 33 (TIRAMISU) and up, so on older devices
        // nothing is asked and onRequestPermissionsResult is never called for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    StringFog.decrypt("", "")
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The answer arrives asynchronously in onRequestPermissionsResult, tagged with
                // PUSH_NOTIFICATION (2).
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(StringFog.decrypt("", "")),
                    PUSH_NOTIFICATION
                )
            }
        }
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * 加载启动封面
     */
    private fun showSplash() {
        // Each call builds a new ImageView and adds it over the current content, so
        // sSplashBgImageView points only at the latest one.
        sSplashBgImageView = ImageView(this)

        // 设置封面背景
        sSplashBgImageView!!.setImageResource(R.drawable.splash_layer)

        // FIT_XY stretches the image to fill both width and height, ignoring its aspect ratio.
        sSplashBgImageView!!.scaleType = ImageView.ScaleType.FIT_XY

        addContentView(sSplashBgImageView, WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT))
    }

    /**
     * 隐藏启动封面
     */
    fun hideSplash() {
        // The view is only set to GONE, so it stays in the hierarchy, and nothing in this class
        // makes it visible again.
        if (sSplashBgImageView != null) {
            sSplashBgImageView!!.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 显示启动封面
        showSplash()
        // 显示加载弹窗
        updateLoadingState(true, false)
        handleBackgroundPush()
        logPushOpen()
        requestPushPermission()
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window is not left
        // attached to a dead activity. Setting the field to null lets a later updateLoadingState
        // create a fresh dialog.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        }
        loadingDialog = null
        super.onDestroy()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // grantResults can be empty if the request was interrupted, so its size is checked first.
        // Only index 0 is read because a single permission was requested.
        if (requestCode == PUSH_NOTIFICATION && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                AnalyticsUtil.logAction(StringFog.decrypt("", ""))
            } else {
                // 拒绝推送权限
                AnalyticsUtil.logAction(StringFog.decrypt("", ""))
            }
        }
    }

    fun showPop() {
        Log.d(TAG, StringFog.decrypt("", ""))
        val inflater = getSystemService(LayoutInflater::class.java)
        val popupView = inflater.inflate(R.layout.pop_layout, null)

        // The true argument makes the popup focusable, so it takes touch and key input while
        // shown. The transparent background leaves only the inflated layout visible.
        val popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // 设置PopupWindow透明背景
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Handler() binds to the calling thread's Looper, so showPop must run on a thread that has
        // one, normally the main thread.
        val handler = Handler()
        val runnable = Runnable {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            isShowingPop = false
        }

        isShowingPop = true
        popupWindow.showAtLocation(
            window.decorView,
            Gravity.CENTER,
            0,
            0
        )
        handler.postDelayed(runnable, 1500)
    }

    /**
     * Creates the dialog on first use and applies isCancelable on every call, even when visibility
     * does not change. For example, (true, false) on a fresh activity shows a non-cancelable
     * dialog, and a later (false, true) makes it cancelable and then dismisses it. The isFinishing
     * check keeps a dialog from being shown on a closing activity.
     */
    fun updateLoadingState(isLoading: Boolean, isCancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog!!.setCancelable(isCancelable)
        if (isLoading && !isFinishing && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
        if (!isLoading && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    companion object {
        private val TAG: String = StringFog.decrypt("", "")
        /**
         * This request code is matched in onRequestPermissionsResult to pick out the push
         * permission result.
         */
        private const val PUSH_NOTIFICATION = 2

        private const val OVERLAY_PERMISSION_REQUEST_CODE = 1
    }
}
