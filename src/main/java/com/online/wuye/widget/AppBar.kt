/*
 * A top bar view inflated from widget_app_bar, with a title, an optional navigation icon and an
 * optional function text. XML attributes set the initial state. Taps on the icon and the function
 * text go to the single OnAppBarClickListener set through setupClickListener, and they are dropped
 * until one is set.
 */
package com.online.wuye.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.online.wuye.R

class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var onAppBarClickListener: OnAppBarClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_app_bar, this, true)
        val arr = context.obtainStyledAttributes(attrs, R.styleable.AppBar)
        val title = arr.getString(R.styleable.AppBar_ab_title)
        // The navigation icon is shown unless ab_navi is false. Its image defaults to
        // ic_back_arrow_black.
        val showNavi = arr.getBoolean(R.styleable.AppBar_ab_navi, true)
        val naviIcon = arr.getResourceId(R.styleable.AppBar_ab_navi_icon, R.drawable.ic_back_arrow_black)
        val funcTxt = arr.getString(R.styleable.AppBar_ab_func_text)
        // The TypedArray must be recycled after use, so every attribute is read before this call.
        arr.recycle()
        setTitle(title ?: "")
        val navi = findViewById<ImageView>(R.id.iv_navi)
        val func = funcText()
        if (showNavi) {
            navi.visibility = VISIBLE
            navi.setImageResource(naviIcon)
        } else {
            navi.visibility = GONE
        }
        navi.setOnClickListener {
            onAppBarClickListener?.onNaviClick()
        }
        // A click on the function text is forwarded only when ab_func_text is given in XML. Text
        // set later through funcText() gets no click handling from this class.
        if (funcTxt != null) {
            func.text = funcTxt
            func.setOnClickListener {
                onAppBarClickListener?.onFuncClick()
            }
        }
    }


    /**
     * Looks up tv_func on every call, so callers can change the view's text or style directly.
     */
    fun funcText(): TextView {
        return findViewById(R.id.tv_func)
    }

    fun showNavi(show: Boolean) {
        findViewById<ImageView>(R.id.iv_navi).visibility = if (show) VISIBLE else GONE
    }

    fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setupClickListener(onAppBarClickListener: OnAppBarClickListener) {
        this.onAppBarClickListener = onAppBarClickListener
    }

    interface OnAppBarClickListener {
        fun onNaviClick()
        fun onFuncClick()
    }

}
