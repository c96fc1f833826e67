/*
 * Shows an upgrade prompt built from VersionInfo, with its content rendered as HTML and a single
 * update button whose behaviour depends on the require field. When require equals "1", the dialog
 * cannot be cancelled and the button downloads the APK through DownloadUtil in place, showing
 * progress on the button and starting installation when the download finishes. Otherwise the
 * button hands off to updateCallback and closes the dialog. The canUpdate flag is captured by both
 * the click lambda and the download listener.
 */
package com.online.wuye.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.LayoutInflater

import com.online.wuye.databinding.DialogVersionBinding
import com.online.wuye.interfaces.Callback
import com.online.wuye.interfaces.DownloadListener
import com.online.wuye.model.VersionInfo
import com.online.wuye.util.DownloadUtil
import com.online.wuye.util.IntentUtil
import com.online.wuye.util.SizeUtil
import com.online.wuye.util.ToastUtil
import com.online.wuye.util.VersionUpdateUtil

object VersionUpdateDialog {
    fun show(context:Context,versionInfo:VersionInfo,updateCallback:Callback<String>,listener:DialogInterface.OnDismissListener){
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return
            }
        }
        // This flag is false while a forced download is in flight. It is reset on failure so the
        // user can retry.
        var canUpdate = true
        val isForceUpdate = versionInfo.require == "1";
        val dialog = AlertDialog.Builder(context).create()
        val binding = DialogVersionBinding.inflate(LayoutInflater.from(context))

        binding.btnUpdate.setOnClickListener {
            // A forced-update tap while a download is running matches neither branch and does
            // nothing.
            if(isForceUpdate && canUpdate){
                canUpdate = false
                // A null url is passed on as an empty string, and handleApkPath supplies the
                // target file path.
                DownloadUtil.download(versionInfo.url?:"",VersionUpdateUtil.handleApkPath(context),object : DownloadListener{
                    override fun onDownloadStart() {
                        binding.btnUpdate.text = "正在下载中"
                    }

                    override fun onDownloadProgress(progress: Int) {
                        binding.btnUpdate.text = "下载进度：$progress%"
                    }

                    override fun onDownloadFinish(path: String) {
                        binding.btnUpdate.text = "下载完成"
                        // Installation is started from the finish callback, and the dialog stays
                        // open.
                        IntentUtil.installApk(context, path)
                    }

                    override fun onDownloadFail(err: Throwable) {
                        ToastUtil.showToast("下载失败：$err")
                        // Restoring the flag lets the next tap start a fresh download.
                        canUpdate = true
                        binding.btnUpdate.text = "下载失败,重新下载"
                    }
                } )
            }else if (!isForceUpdate){
                // For optional updates, the callback receives an empty string. Dismissing the
                // dialog then fires the supplied dismiss listener.
                updateCallback.onCall("")
                ToastUtil.showToast("下载完成后将自动安装")
                dialog.dismiss()
            }
        }
        dialog.setView(binding.root)
        dialog.window?.let {
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
            it.decorView.setPadding(0, 0, 0, 0)
            val screen = SizeUtil.getScreenSize(context)
            // For example, a screen width of 1080 px gives 1080 × 0.74 = 799.2, which truncates to
            // 799 px.
            it.attributes.width = (screen.width() * 0.74f).toInt()
        }
        binding.tvContent.text = Html.fromHtml(versionInfo.content ?: "")
        // For forced updates, setCancelable(false) blocks both back-press and outside-touch
        // cancellation.
        dialog.setCancelable(!isForceUpdate)
        dialog.setOnDismissListener(listener)
        dialog.show()
    }
}
