/*
 * Shows a modal two-button message dialog built from a custom layout. The constructor inflates the
 * views once, and the chained setters then fill in the title, message and buttons, each returning
 * the same instance so calls can be joined before show().
 */
package com.cocos.game.Shelves.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.cocos.game.Shelves.R

/**
 * Throws a NullPointerException at construction if context is null, because it is forced non-null
 * for the Dialog superclass.
 */
class AlertDialog(context: Context?) : Dialog(context!!) {
    private val titleText: TextView
    private val msgText: TextView
    private val okBtn: Button
    private val cancelBtn: Button

    init {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This must run before setContentView, because Android rejects window feature requests
        // once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.alert_dialog)
        titleText = findViewById(R.id.tv_title)
        msgText = findViewById(R.id.tv_message)
        okBtn = findViewById(R.id.btn_positive)
        cancelBtn = findViewById(R.id.btn_negative)
        // Outside touches do not close the dialog, but the back key still can, since setCancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
    }

    fun setTitle(title: String): AlertDialog {
        titleText.text = title
        return this
    }

    fun setMsg(msg: String): AlertDialog {
        msgText.text = msg
        return this
    }

    /**
     * A click only forwards BUTTON_POSITIVE to onClick and does not dismiss the dialog, so the
     * callback must do that itself. An empty label hides the button with GONE, so it keeps no
     * space.
     */
    fun setOkBtn(ok: String, onClick: DialogInterface.OnClickListener? = null): AlertDialog {
        okBtn.setOnClickListener {
            onClick?.onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
        okBtn.text = ok
        okBtn.visibility = if (ok.isNotEmpty()) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Works the same as setOkBtn but reports BUTTON_NEGATIVE, and a null listener turns the button
     * into a no-op.
     */
    fun setCancelBtn(cancel: String, onClick: DialogInterface.OnClickListener? = null): AlertDialog {
        cancelBtn.setOnClickListener {
            onClick?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
        }
        cancelBtn.text = cancel
        cancelBtn.visibility = if (cancel.isNotEmpty()) View.VISIBLE else View.GONE
        return this
    }
}
