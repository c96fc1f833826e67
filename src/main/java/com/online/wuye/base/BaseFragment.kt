/*
 * Base fragment that runs first-visibility setup once, on the first onResume: onFirstVisible, then
 * setupObservables, then getData unless autoLoadData returns false. Hooks for status-layout and
 * app bar clicks are empty for subclasses to override; the navigation click finishes the host
 * activity.
 */
package com.online.wuye.base

import android.view.View

import androidx.fragment.app.Fragment

import com.online.wuye.util.toast
import com.online.wuye.widget.AppBar
import com.online.wuye.widget.OnStatusLayoutClickListener

/**
 * 提供AppBar点击监听，以及首次可见时的回调
 */
open class BaseFragment : Fragment(),OnStatusLayoutClickListener ,AppBar.OnAppBarClickListener{
    var hasVisible = false

    override fun onResume() {
        super.onResume()
        if (!hasVisible) {
            onFirstVisible()
            setupObservables()
            if (autoLoadData()) {
                getData()
            }
            // Set only after the hooks run, so later resumes skip them; setting it back to false
            // repeats them on the next resume.
            hasVisible = true
        }
    }

    open fun setupObservables() {

    }

    override fun onNaviClick() {
        activity?.finish()
    }

    fun showToast(msg:String?) {
        msg.toast()
    }

    fun setupAppBar(appBar: AppBar) {
        appBar.setupClickListener(this)
    }

    /**
     * @return Boolean 是否自动加载数据
     */
    open fun autoLoadData(): Boolean {
        return true
    }

    open fun onFirstVisible() {
    }

    open fun getData(){

    }

    open fun fitSystemView():View? {
        return null
    }

    override fun onRetryClick() {
    }

    override fun onRefreshClick() {
    }

    override fun onFuncClick() {
    }

    open fun resetVisible() {
    }
    
}
