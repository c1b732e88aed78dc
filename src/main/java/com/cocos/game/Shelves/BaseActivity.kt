/*
 * Base activity whose creation, after the framework's own onCreate, passes itself to the shared
 * SDKWrapper's init.
 */
package com.cocos.game.Shelves

import android.app.Activity
import android.os.Bundle
import com.cocos.service.SDKWrapper

open class BaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SDKWrapper.shared().init(this)
    }
}
