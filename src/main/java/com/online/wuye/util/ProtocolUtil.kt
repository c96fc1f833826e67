/*
 * Builds the consent text as a SpannableStringBuilder piece by piece. appendLink appends each
 * title and covers exactly that title's characters with a colored ClickableSpan. A tap on the span
 * starts WebActivity with that link's url and title as extras.
 */
package com.online.wuye.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.online.wuye.ui.activity.WebActivity

/**
 * The consent line with the agreement and privacy links; each opens WebActivity.
 */
fun getCommonProtocol(context: Context): CharSequence {
    val builder = SpannableStringBuilder("我已阅读并同意")
    appendLink(context, builder, "《用户协议》", URL_AGREEMENT)
    builder.append("和")
    appendLink(context, builder, "《隐私政策》", URL_PRIVACY)
    return builder
}

private fun appendLink(context: Context, builder: SpannableStringBuilder, title: String, url: String) {
    // Taking the length before appending makes the span cover only this title; after the
    // 7-character lead-in, the first title occupies 7 to 13.
    val start = builder.length
    builder.append(title)
    builder.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which
            // is not set here, so callers pass an activity context.
            context.startActivity(Intent(context, WebActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title))
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only the color is set, and super is not called, so the default underline that
            // ClickableSpan applies is left off.
            ds.color = Color.parseColor("#2F7BF6")
        }
    }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
