/*
 * Forwards loading and toast requests to the attached IView; before attachView or after
 * detachView, iView is null and these calls do nothing.
 */
package com.online.wuye.base

import android.util.Log

import androidx.lifecycle.ViewModel

import com.online.wuye.interfaces.IView

open class BaseViewModel : ViewModel(){
  private var iView: IView? =null
    fun attachView(iView: IView){
        this.iView = iView
    }

    fun detachView(){
        this.iView = null
    }

    fun showLoading(){
        iView?.showLoading()
    }

    fun hideLoading(){
        iView?.hideLoading()
    }

    fun showToast(msg:String?){
        Log.e("TAG", "vm showToast: $msg--$iView")
        iView?.showToast(msg)
    }
}
