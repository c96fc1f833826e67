/*
 * Downloads a URL to a file on an IO thread and reports start, progress, failure and completion to
 * a DownloadListener on the Android main thread. The work is an RxJava Observable that emits
 * whole-number percentages, and its observer only forwards each event to the listener. Each call
 * starts one independent download, and nothing is shared between calls.
 */
package com.online.wuye.util

import com.online.wuye.interfaces.DownloadListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.net.URL

object DownloadUtil {

    fun download(downUrl: String, savePath: String, downloadListener: DownloadListener) {
        // Runs on Schedulers.io() because of subscribeOn below. Any exception thrown in the body
        // becomes onError instead of escaping.
        Observable.create<Int> { emitter ->
            try {
                val url = URL(downUrl)
                val conn = url.openConnection()
                conn.connect()
                // 获取文件大小
                val length = conn.contentLength
                // 创建输入流
                val inputStream = BufferedInputStream(conn.inputStream)

                var total: Long = 0
                // Opens the target with truncation, so any existing file at savePath is
                // overwritten.
                val output = FileOutputStream(savePath)
                // 缓存大小
                val bufferLength = 1024

                val data = ByteArray(bufferLength)
                var count = inputStream.read(data)
                var lastProgress = 0
                while (-1 != count) {
                    total += count.toLong()
                    output.write(data, 0, count)
                    // 进度
                    val progress = (total.toDouble() / length.toDouble() * 100.0).toInt()
                    count = inputStream.read(data)
                    // 100 is always forwarded. Any other value is only emitted when it is more
                    // than 1 above the last value sent; for example, after 30, a 31 is skipped and
                    // a 32 is sent.
                    if (progress == 100){
                        emitter.onNext(progress)
                    }else if (progress - lastProgress > 1){
                        emitter.onNext(progress)
                        lastProgress = progress
                    }
                }
                output.flush()
                output.close()
                inputStream.close()
                emitter.onComplete()

            } catch (e: Exception) {
                emitter.onError(e)
            }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {

                    override fun onSubscribe(d: Disposable) {
                        // onSubscribe is delivered during subscribe(), so the start callback runs
                        // on the caller's thread before any bytes are read.
                        downloadListener.onDownloadStart()
                    }

                    override fun onNext(integer: Int) {
                        downloadListener.onDownloadProgress(integer)
                    }

                    override fun onError(e: Throwable) {
                        downloadListener.onDownloadFail(e)

                    }

                    override fun onComplete() {
                        downloadListener.onDownloadFinish(savePath)
                    }
                })
    }
}
