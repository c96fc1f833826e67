/*
 * Starts the app as the launcher would and turns what an activity shows into indented text lines.
 * launch resolves the launcher activity class from the package manager, sets it up and idles the
 * main looper, so that posted work such as a first dialog has already run. describe writes a
 * header line, then walks the activity's decor view and every showing dialog whose context chain
 * leads back to that activity. walk prints each visible view with its app resource id and text,
 * one indent level per depth.
 */
package com.online.wuye

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Starts the app as the launcher does and renders what a screen shows as text lines. */
object ScreenPrinter {
    fun launch(): ActivityController<Activity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        // Idling runs what the activity posted during setup, so a dialog shown from a posted task
        // is already up when the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    fun describe(activity: Activity): List<String> {
        val lines = mutableListOf("${activity.javaClass.simpleName} (application ${activity.application.javaClass.simpleName})")
        walk(activity.window.decorView, 1, lines)
        ShadowDialog.getShownDialogs().filter { dialog ->
            dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }.forEach {
            lines.add("dialog:")
            walk(it.window!!.decorView, 1, lines)
        }
        return lines
    }

    private fun walk(view: View, depth: Int, lines: MutableList<String>) {
        // An invisible or gone view is skipped together with its whole subtree, because its
        // children are never visited.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Only ids in the app's 0x7f package get a name; for example, 0x7f0a0012 shifted right by
        // 24 gives 0x7f, while framework ids print nothing.
        val id = if (view.id != View.NO_ID && view.id ushr 24 == 0x7f) " #" + view.resources.getResourceEntryName(view.id) else ""
        // Containers with neither an id nor text get no line of their own, but their children are
        // still printed one level deeper.
        if (view !is ViewGroup || id.isNotEmpty() || text.isNotEmpty()) {
            lines.add("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, lines)
    }
}
