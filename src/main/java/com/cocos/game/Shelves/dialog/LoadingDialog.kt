/*
 * Shows a title-less progress dialog with a transparent frame, built from the loading layout. Its
 * one text line can be changed through the chainable setMessage.
 */
package com.cocos.game.Shelves.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView
import com.cocos.game.Shelves.R

class LoadingDialog(context: Context) : Dialog(context) {
    private val mTvText: TextView

    init {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loading)
        mTvText = findViewById<TextView>(R.id.tv_text)
        // Only the back key or code can close it.
        setCanceledOnTouchOutside(false);
    }

    fun setMessage(message: String?): LoadingDialog {
        // A null message leaves the text empty.
        mTvText.text = message
        return this
    }
}
