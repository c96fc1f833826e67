/*
 * Shows a PDF file full-screen. The title and file path come from the launching intent's extras
 * "title" and "filePath"; when an extra is absent, an empty string is used in its place.
 */
package com.online.wuye.preview

import android.view.View
import com.online.wuye.base.BaseActivity
import com.online.wuye.databinding.ActivityReaderBinding
import com.online.wuye.widget.AppBar
import java.io.File

class ReaderActivity : BaseActivity() {
    private lateinit var binding: ActivityReaderBinding

    override fun buildAppBar(): AppBar {
        val appBar = AppBar(this)
        appBar.setTitle(intent.extras?.getString("title") ?: "")
        return appBar
    }

    /**
     * Relies on setView having run first, since binding is assigned only there.
     */
    override fun init() {
        binding.pdfView.fromFile(File(intent.extras?.getString("filePath") ?: ""))
            .load()
    }

    override fun setView(): View {
        binding = ActivityReaderBinding.inflate(layoutInflater)
        return binding.root
    }
}
