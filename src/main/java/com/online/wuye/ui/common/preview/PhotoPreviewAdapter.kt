/*
 * ViewPager adapter that creates one full-size ImageView per page when the pager asks for it and
 * loads the URL at that position into it with Glide. The ImageView also serves as the page's key
 * object, so isViewFromObject compares a view with itself and destroyItem removes that view
 * directly.
 */
package com.online.wuye.ui.common.preview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

/**
 * One page per image URL, loaded with Glide.
 */
class PhotoPreviewAdapter(private val context: Context, private val imgUrls: List<String>) : PagerAdapter() {
    override fun getCount(): Int = imgUrls.size

    /**
     * instantiateItem returns the ImageView itself, so a page matches only its own view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // The view is added before loading so it fills the pager page that Glide draws into.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Glide.with(context).load(imgUrls[position]).into(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The key object is the ImageView created in instantiateItem, so the cast holds.
        container.removeView(obj as View)
    }
}
