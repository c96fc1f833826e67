/*
 * Shows a swipeable pager of images from the "imgUrls" extra, starting at the "index" extra, with
 * a close button and an "n/total" counter. init reads the extras, attaches PhotoPreviewAdapter
 * with the list, and keeps the counter in step through the page listener. The binding is created
 * in setView and must exist before init runs.
 */
package com.online.wuye.ui.common.preview

import android.view.View
import androidx.viewpager.widget.ViewPager

import com.online.wuye.base.BaseActivity
import com.online.wuye.databinding.ActivityPhotoPreviewBinding

class PhotoPreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityPhotoPreviewBinding

    var imgUrls: ArrayList<String> = arrayListOf()

    var index: Int = 0

    override fun init() {
        binding.ivFinish.setOnClickListener {
            finish()
        }
        intent.extras?.let {
            // A missing list falls back to an empty one, so the adapter always gets a non-null
            // list.
            imgUrls = it.getStringArrayList("imgUrls") ?: arrayListOf()
            // getInt returns 0 when "index" is absent, so the preview then opens on the first
            // image.
            index = it.getInt("index")
        }
        binding.pagerPhoto.adapter = PhotoPreviewAdapter(this, imgUrls)
        binding.pagerPhoto.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                // 这个是页面选中时的回调
                binding.tvIndex.text = "${position + 1}/${imgUrls.size}"
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.pagerPhoto.currentItem = index
        // The counter is also set here because moving to the item that is already current fires no
        // selection callback. For example, index 2 with five URLs shows "3/5".
        binding.tvIndex.text = "${binding.pagerPhoto.currentItem+1}/${imgUrls.size}"

    }

    override fun setView(): View? {
        binding = ActivityPhotoPreviewBinding.inflate(layoutInflater)
        return binding.root
    }

}
