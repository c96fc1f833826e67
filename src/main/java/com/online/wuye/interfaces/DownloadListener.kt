/*
 * Receives download events: start, progress, failure, and the saved file path on success.
 */
package com.online.wuye.interfaces

interface DownloadListener {
    fun onDownloadStart()

    //仅在下载成功后调用
    fun onDownloadFinish(path: String)
    fun onDownloadFail(err: Throwable)
    fun onDownloadProgress(progress: Int)
}
