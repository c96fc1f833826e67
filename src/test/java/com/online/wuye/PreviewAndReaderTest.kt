package com.online.wuye

import android.app.Activity
import android.content.Intent
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.*
import androidx.viewpager.widget.ViewPager
import com.online.wuye.preview.ReaderActivity
import com.online.wuye.ui.common.preview.PhotoPreviewActivity
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers.getField
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviewAndReaderTest {
    private fun file(n: String) = File(getApplication().cacheDir, n)
    /**
     * Each colour's Int value names its file; for example, Color.RED gives -65536.png. Pixel (0,0)
     * of a decoded page then tells which file it shows.
     */
    private val urls = arrayListOf(Color.RED, Color.BLUE).mapTo(ArrayList()) { c ->
        val f = file("$c.png")
        // PNG is lossless and ignores the quality argument, so the pixel read back is exactly the
        // colour written.
        f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(c) }.compress(Bitmap.CompressFormat.PNG, 0, it) }
        "file://$f"
    }

    private fun preview(index: Int?) = buildActivity(PhotoPreviewActivity::class.java,
        Intent().putStringArrayListExtra("imgUrls", urls).apply { index?.let { putExtra("index", it) } }).setup().get()

    private fun Activity.text(id: Int) = "${findViewById<TextView>(id).text}"

    @Test
    fun photoPreviewPagesUrlsCountsAndCloses() {
        val a = preview(1)
        val pager = a.findViewById<ViewPager>(R.id.pager_photo)
        // Index 1 out of two URLs shows as 2/2, so the label is one-based.
        assertEquals("2/2", a.text(R.id.tv_index))
        // With only two pages, the pager keeps the neighbour of the current page built, so both
        // children exist at once.
        val pages = (0..1).map { pager.getChildAt(it) as ImageView }
        // Images arrive asynchronously, so waitFor idles the looper until both drawables are set.
        waitFor { pages.all { it.drawable != null } }
        // The pages are compared as a set because child order in the pager need not follow page
        // order.
        assertEquals(setOf(Color.RED, Color.BLUE), pages.map { (it.drawable as BitmapDrawable).bitmap.getPixel(0, 0) }.toSet())
        pager.currentItem = 0
        assertEquals("1/2", a.text(R.id.tv_index))
        a.findViewById<View>(R.id.iv_finish).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun photoPreviewWithoutIndexShowsFirst() = assertEquals("1/2", preview(null).text(R.id.tv_index))

    @Test
    fun readerShowsTitleAndLoadsGivenFile() {
        val f = file("a.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        val a = buildActivity(ReaderActivity::class.java, Intent().putExtra("title", "合同").putExtra("filePath", f.path)).setup().get()
        assertEquals("合同", a.text(R.id.tv_title))
        // Reads PDFView's private decoding task and its document source to prove the activity
        // passed the very file named by filePath.
        val task = getField<Any>(a.findViewById(R.id.pdf_view), "decodingAsyncTask")
        assertEquals(f, getField<Any>(getField(task, "docSource"), "file"))
        // no pdfium for the JVM: the file opens, the native decode fails
        waitFor { ShadowLog.getLogsForTag("PDFView").isNotEmpty() }
        // The first PDFView log entry carries the UnsatisfiedLinkError, and the activity stays
        // open after that failure.
        assertTrue(ShadowLog.getLogsForTag("PDFView")[0].throwable is UnsatisfiedLinkError)
        assertFalse(a.isFinishing)
    }
}
