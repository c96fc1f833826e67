/*
 * Returns the display size in pixels, from the resources' display metrics, as a Rect anchored at
 * the origin.
 */
package com.online.wuye.util

import android.content.Context
import android.graphics.Rect

object SizeUtil {
    fun getScreenSize(context: Context): Rect {
        val metrics = context.resources.displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}
