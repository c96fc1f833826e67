/*
 * Base screen that locks portrait, optionally registers with EventBus, places the subclass view
 * under an optional AppBar, then calls init and setupLiveData in that order. It implements IView
 * so attached view models can drive one shared loading dialog and toasts; view models are attached
 * through attachView and released in onDestroy.
 */
package com.online.wuye.base

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.online.wuye.R
import com.online.wuye.interfaces.IView
import com.online.wuye.widget.AppBar

import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity(),IView, AppBar.OnAppBarClickListener {
    /**
     * Built lazily on the first showLoading and reused for later calls.
     */
    private var loadingDialog: AlertDialog? =null
    private val viewModels = mutableListOf<BaseViewModel>()
    override fun showLoading() {
        // Nothing is shown once the activity is finishing.
        if (isFinishing)return
        if (loadingDialog == null) {
            loadingDialog = AlertDialog.Builder(this,R.style.LoadingDialog).create()
            loadingDialog?.setView(LayoutInflater.from(this).inflate(R.layout.dialog_loading, null))
            loadingDialog?.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setPadding(0, 0, 0, 0)
            }
        }
        // Repeated showLoading calls do not stack dialogs.
        if (loadingDialog?.isShowing == true)return
        loadingDialog?.show()
    }

    override fun showContent() {
    }

    override fun showEmpty() {
    }

    override fun showError(exception: Exception) {
    }

    open fun buildAppBar():AppBar?{
        return null
    }

    /**
     * @return Boolean 是否注册EventBus
     */
    open fun needRegister() :Boolean{
        return false
    }
    open fun needInjectARouter() :Boolean{
        return false
    }

    fun attachView(viewModel: BaseViewModel){
        // Duplicates are ignored, so each view model receives this activity once.
        if (!viewModels.contains(viewModel)){
            viewModels.add(viewModel)
            viewModel.attachView(this)
            Log.e("TAG", "attachView: ", )
        }

    }

    fun detachView(){
        if (viewModels.isNotEmpty()){
            viewModels.forEach {
                it.detachView()
            }
        }
    }

    override fun showToast(msg: String?) {
        Log.e("TAG", "showToast: $msg", )
        if (msg.isNullOrEmpty())return
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
    }

    override fun hideLoading() {
        // After destruction the dialog is left alone rather than dismissed.
        if (isDestroyed) return
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and before any content is created.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        if (needRegister()){
            EventBus.getDefault().register(this)
        }
        val appBar = buildAppBar()
        if (appBar != null){
            appBar.setupClickListener(this)
            // Vertical root: the AppBar on top, and the content with height 0 and weight 1 filling
            // the rest.
            val llRoot = LinearLayout(this)
            llRoot.orientation = LinearLayout.VERTICAL
            llRoot.addView(appBar)
            val view = setView()
            llRoot.addView(view,LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0).apply {
                    weight = 1f
            })
            setContentView(llRoot)
        }else{
            setContentView(setView())
        }
        // init runs after the content view exists, and setupLiveData runs after init.
        init()
        setupLiveData()
    }

    abstract fun setView():View?

    abstract fun init()

    override fun onDestroy() {
        Log.e("TAG", "onDestroy: ${this::class.java.canonicalName}", )
        // View models drop their reference before destruction, so later loading or toast calls
        // from them do nothing.
        detachView()
        super.onDestroy()
        // needRegister is asked again here, so it must return the same value as in onCreate to
        // keep register and unregister paired.
        if (needRegister()){
            EventBus.getDefault().unregister(this)
        }
    }

    open fun setupLiveData() {
    }

    override fun onNaviClick() {
        // The AppBar's navigation button closes the screen by default.
        finish()
    }

    override fun onFuncClick() {
    }
}
