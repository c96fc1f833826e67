/*
 * Login screen that hosts its pages in a navigation host fragment and ends itself once the view
 * model reports a successful login. On success it stores the login info, posts EVENT_LOGIN_IN on
 * the default EventBus and finishes. The LoginTypeLayout entry row calls back here to switch
 * between the code and password pages through the NavController, or to open MainActivity.
 */
package com.online.wuye.ui.activity

import android.content.Intent
import android.view.View

import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.online.wuye.EVENT_LOGIN_IN
import com.online.wuye.MainActivity
import com.online.wuye.R
import com.online.wuye.base.BaseActivity
import com.online.wuye.model.MessageEvent
import com.online.wuye.util.LoginInfoUtil
import com.online.wuye.viewmodel.LoginViewModel
import com.online.wuye.widget.LoginTypeLayout

import org.greenrobot.eventbus.EventBus

/**
 * Hosts the code and password login pages (res/xml/nav_login) and shares LoginViewModel with them.
 */
class LoginActivity : BaseActivity(), LoginTypeLayout.OnLoginTypeClickListener {
    /**
     * Activity-scoped view model, created on first access and kept across configuration changes.
     */
    private val model: LoginViewModel by viewModels()

    override fun setView(): View = layoutInflater.inflate(R.layout.activity_login, null)

    override fun init() {
        // attachView comes from BaseActivity and is given the view model before any LiveData is
        // set.
        attachView(model)
        // Records whether one-tap verification is available on this device; LoginActivityTest
        // expects the quick entry to be hidden unless a SIM is ready and the verification SDK was
        // initialized.
        model.verificationEnabledData.value = JVerificationInterface.checkVerifyEnable(this)
    }

    override fun setupLiveData() {
        // Only a true value acts; false leaves the screen open.
        model.loginStatusData.observe(this) { success ->
            if (success) {
                // Saving before posting means subscribers that read LoginInfoUtil while handling
                // the event already see the new user.
                LoginInfoUtil.saveUserInfo(this, model.loginInfoData.value)
                EventBus.getDefault().post(MessageEvent(EVENT_LOGIN_IN))
                finish()
            }
        }
    }

    /**
     * The host fragment is looked up on each call; the cast fails if nav_host_login is missing or
     * is not a NavHostFragment.
     */
    private fun navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_login) as NavHostFragment).navController

    override fun onQuickClick() {
        // The one-tap page is MainActivity's flow.
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCodeClick() {
        navController().navigate(R.id.codeLoginFragment)
    }

    override fun onPwdClick() {
        navController().navigate(R.id.pwdLoginFragment)
    }
}
