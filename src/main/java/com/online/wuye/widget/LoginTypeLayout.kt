/*
 * A set of three login choices (quick, code and password) inflated from widget_login_types. The
 * layout handles all three clicks itself and maps the tapped view to the matching callback of one
 * OnLoginTypeClickListener. XML attributes can hide entries when the view is created, and the show
 * methods change their visibility afterwards.
 */
package com.online.wuye.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.online.wuye.R

class LoginTypeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {
    private lateinit var quickLoginView: DrawableTextView
    private lateinit var codeLoginView: DrawableTextView
    private lateinit var pwdLoginView: DrawableTextView
    private var onLoginTypeClickListener: OnLoginTypeClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_login_types, this, true)
        quickLoginView = this.findViewById(R.id.c_tv_login_quick)
        codeLoginView = this.findViewById(R.id.c_tv_login_code)
        pwdLoginView = this.findViewById(R.id.c_tv_login_pwd)
        // One shared handler, onClick, tells the three entries apart by comparing the clicked view
        // with each of them.
        quickLoginView.setOnClickListener(this)
        codeLoginView.setOnClickListener(this)
        pwdLoginView.setOnClickListener(this)
        // Each entry is shown unless set to false.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.LoginTypeLayout)
        val quick = arr.getBoolean(R.styleable.LoginTypeLayout_showQuickLogin, true)
        val code = arr.getBoolean(R.styleable.LoginTypeLayout_showCodeLogin, true)
        val pwd = arr.getBoolean(R.styleable.LoginTypeLayout_showPwdLogin, true)
        arr.recycle()
        // XML can only hide entries here. A true value leaves the view as the layout file defines
        // it.
        if (!quick) quickLoginView.visibility = View.GONE
        if (!code) codeLoginView.visibility = View.GONE
        if (!pwd) pwdLoginView.visibility = View.GONE
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden entry takes no space in the layout.
     */
    fun showQuickLogin(show: Boolean) {
        quickLoginView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showCodeLogin(show: Boolean) {
        codeLoginView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showPwdLogin(show: Boolean) {
        pwdLoginView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Replaces any earlier listener. Until one is set, taps on the entries do nothing.
     */
    fun setupTypeClickListener(onLoginTypeClickListener: OnLoginTypeClickListener) {
        this.onLoginTypeClickListener = onLoginTypeClickListener
    }

    override fun onClick(v: View?) {
        // A view that is none of the three entries is ignored.
        if (v == quickLoginView) onLoginTypeClickListener?.onQuickClick()
        else if (v == codeLoginView) onLoginTypeClickListener?.onCodeClick()
        else if (v == pwdLoginView) onLoginTypeClickListener?.onPwdClick()
    }

    interface OnLoginTypeClickListener {
        fun onQuickClick()
        fun onCodeClick()
        fun onPwdClick()
    }
}
