package com.online.wuye.util

import android.content.Context

import java.io.File

object VersionUpdateUtil {
    /**
     * The APK is saved under files/apk, the folder AppFileProvider shares (res/xml/file_paths).
     */
    fun handleApkPath(context: Context): String {
        val dir = File(context.filesDir, "apk")
        dir.mkdirs()
        // The name is fixed, so each download replaces the previous APK.
        return File(dir, "update.apk").absolutePath
    }
}
