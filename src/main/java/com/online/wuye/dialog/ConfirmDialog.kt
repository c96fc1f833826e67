/*
 * Builds and shows a one-off confirmation dialog from the dialog_confirm layout, filling its
 * title, message and two buttons from the arguments. Each call creates a fresh AlertDialog, gives
 * it a transparent frameless window sized to 75% of the screen width, and wires both buttons so
 * the dialog closes before the caller's listener runs. Nothing is kept between calls.
 */
package com.online.wuye.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.online.wuye.R
import com.online.wuye.util.SizeUtil

object ConfirmDialog {
    fun show(
        context: Context,
        msg: CharSequence,
        title: String = "提示",
        cancelTxt: String = "取消",
        confirmTxt: String = "确定",
        msgGravity: Int = Gravity.CENTER,
        cancelable: Boolean = true,
        msgNeedClick: Boolean = false,
        canceledOnTouchOutside: Boolean = true,
        onNegativeClick: View.OnClickListener? = null,
        onPositiveClick: View.OnClickListener? = null
    ) {
        // Showing a window for a destroyed or finishing Activity can throw, so the call returns
        // silently and neither listener ever runs.
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return

        val dialog = AlertDialog.Builder(context).create()
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false)
        dialog.setView(view)
        dialog.window?.let {
            // The transparent background and zero padding let the inflated layout's own shape show
            // instead of the default dialog frame.
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
            it.decorView.setPadding(0, 0, 0, 0)
            val screen = SizeUtil.getScreenSize(context)
            // The width is set on the window attributes before show(). For example, a screen width
            // of 1080 px gives 810 px.
            it.attributes.width = (screen.width() * 0.75f).toInt()
        }
        view.findViewById<TextView>(R.id.tv_dialog_title).text = title
        view.findViewById<TextView>(R.id.tv_dialog_msg).apply {
            text = msg
            gravity = msgGravity
            // LinkMovementMethod makes ClickableSpans inside a Spanned msg respond to taps. The
            // transparent highlight hides the tint on the tapped span.
            if (msgNeedClick) {
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT;
            }
        }
        view.findViewById<TextView>(R.id.tv_cancel).apply {
            text = cancelTxt
            setOnClickListener {
                // Dismissing first means a listener that opens another dialog or requests
                // permissions does so after this one has closed. The clicked view is passed
                // through to the listener.
                dialog.dismiss()
                onNegativeClick?.onClick(it)
            }
        }
        view.findViewById<TextView>(R.id.tv_confirm).apply {
            text = confirmTxt
            setOnClickListener {
                dialog.dismiss()
                onPositiveClick?.onClick(it)
            }
        }
        // Cancelling with back or an outside touch closes the dialog without calling either button
        // listener.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.show()
    }
}
