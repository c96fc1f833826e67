/*
 * Contract for a screen that switches between loading, toast, error, empty and content states.
 */
package com.online.wuye.interfaces

interface IView {
    fun showLoading()
    fun hideLoading()
    fun showToast(msg: String?)
    fun showError(exception: Exception)
    fun showEmpty()
    fun showContent()
}
