/*
 * Opens a full-screen camera scanner built on the HMS Scan Kit RemoteView and hands the first
 * decoded code back to the caller. onCreate builds the view with a centered square scan region and
 * adds it to the layout's content container. Each activity lifecycle callback is then forwarded to
 * the view. When a result with a non-empty original value arrives, scanning is paused, the HmsScan
 * goes into the result intent under "result" with RESULT_OK, and the activity finishes.
 */
package com.online.wuye.scan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.online.wuye.base.BaseActivity
import com.online.wuye.databinding.ActivityScanBinding
import io.reactivex.disposables.Disposable

class ScanActivity : BaseActivity() {
    private lateinit var remoteView: RemoteView
    private var scanBitmap: Bitmap? = null
    private var disposable: Disposable? = null
    private lateinit var binding: ActivityScanBinding

    override fun init() {}
    /**
     * The addView at the end reads binding, which only setView assigns, so super.onCreate must
     * have run setView by then; otherwise the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // The frame is 240 dp converted to pixels and centered on the screen. For example, at
        // density 3 on a 1080x2400 screen it is 720 px, giving left 180, right 900, top 840 and
        // bottom 1560.
        val scanFrameSize = (240 * density).toInt()
        val rect = Rect()
        rect.left = screenWidth / 2 - scanFrameSize / 2
        rect.right = screenWidth / 2 + scanFrameSize / 2
        rect.top = screenHeight / 2 - scanFrameSize / 2
        rect.bottom = screenHeight / 2 + scanFrameSize / 2
        // Accepts every code format the kit supports, with continuous scanning turned off.
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
            .setFormat(HmsScan.ALL_SCAN_TYPE).setContinuouslyScan(false).build()
        // Only the first entry is used; a null or empty array, a null first entry or an empty
        // original value is ignored, and the activity stays open.
        remoteView.setOnResultCallback { result -> //判断扫码结果，以便继续进行其他操作（例如：result不为空时继续处理）
            if (result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(
                    result[0].originalValue
                )
            ) {
                // Stops further scanning before the result is handed back.
                remoteView.pauseContinuouslyScan()
                val intent = Intent()
                // The whole HmsScan object goes into the extra, not just its text, so the caller
                // reads it back as a Parcelable.
                intent.putExtra("result", result[0])
                setResult(RESULT_OK, intent)
                this@ScanActivity.finish()
            }
        }
        // The RemoteView follows the activity lifecycle by hand: this call and the onStart through
        // onDestroy forwards below keep the camera in step with the activity.
        remoteView.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.layoutContent.addView(remoteView, params)
    }

    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the scanner together with the activity.
        remoteView.onDestroy()
        disposable?.dispose()
        scanBitmap?.recycle()
        scanBitmap = null
    }

    /**
     * 返回点击事件
     */
    fun backClick(v: View) {
        this.finish()
    }

    /**
     * 切换闪光灯的状态
     */
    fun toggleLight(v: View) {
        // The icon's selected state is read back from the view after switching rather than flipped
        // locally, so it follows the light's reported status.
        remoteView.switchLight()
        binding.ivLight.isSelected = remoteView.lightStatus
    }

    override fun setView(): View {
        binding = ActivityScanBinding.inflate(layoutInflater)
        return binding.root
    }
}
