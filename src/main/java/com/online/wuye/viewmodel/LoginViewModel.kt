/*
 * Holds the login screen's state as LiveData and updates it from network calls and a local
 * countdown. codeLogin, pwdLogin and getSmsCode each show loading, send one request through
 * RetrofitHelper.create, and hide loading in the observer's onRequestFinish. A successful login
 * stores the LoginInfo first and then sets the login status to true. getLoginCodeTimer runs on its
 * own, and onCleared disposes the timer subscriptions it holds.
 */
package com.online.wuye.viewmodel

import androidx.lifecycle.MutableLiveData
import com.online.wuye.base.BaseViewModel
import com.online.wuye.net.Api
import com.online.wuye.net.EasyObserver
import com.online.wuye.net.LoginInfo
import com.online.wuye.net.RetrofitHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LoginViewModel : BaseViewModel() {
    private var loginCodeDisposable: Disposable? = null
    private var setPwdCodeDisposable: Disposable? = null
    val titleLiveData = MutableLiveData<String>()
    val protocolCheckedData = MutableLiveData(false)
    val pwdShowToggleData = MutableLiveData(false)
    val verificationEnabledData = MutableLiveData(false)
    /**
     * Seconds left in the code countdown. It starts at 0 before any timer runs.
     */
    val loginCodeData = MutableLiveData(0)
    val getLoginCodeData = MutableLiveData<Boolean>()
    /**
     * Only ever set to true, and only after loginInfoData is set, so an observer of this value can
     * read the stored LoginInfo.
     */
    val loginStatusData = MutableLiveData<Boolean>()
    val loginInfoData = MutableLiveData<LoginInfo>()
    private val codeInterval = 60

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops the countdown from posting to LiveData after the ViewModel is
        // cleared.
        if (loginCodeDisposable != null && !loginCodeDisposable!!.isDisposed) {
            loginCodeDisposable!!.dispose()
        }
        if (setPwdCodeDisposable != null && !setPwdCodeDisposable!!.isDisposed) {
            setPwdCodeDisposable!!.dispose()
        }
    }

    fun codeLogin(phone: String, code: String) {
        showLoading()
        // A loginType of 2 together with captcha marks a code login. pwdLogin sends only username
        // and password, with no loginType.
        RetrofitHelper.create(
            Api.get().login(
                mapOf(
                    "username" to phone,
                    "loginType" to 2,
                    "captcha" to code
                )
            )
        )
            .subscribe(object : EasyObserver<LoginInfo>() {

                override fun onRequestFinish(e: Throwable?) {
                    hideLoading()
                }

                override fun onResultSuccess(data: LoginInfo?) {
                    loginInfoData.value = data
                    loginStatusData.value = true
                }
            })
    }

    fun pwdLogin(username: String, pwd: String) {
        showLoading()
        RetrofitHelper.create(
            Api.get().login(
                mapOf(
                    "username" to username,
                    "password" to pwd
                )
            )
        )
            .subscribe(object : EasyObserver<LoginInfo>() {
                override fun onResultSuccess(data: LoginInfo?) {
                    loginInfoData.value = data
                    loginStatusData.value = true
                }

                override fun onRequestFinish(e: Throwable?) {
                    hideLoading()
                }
            })
    }

    fun getLoginCodeTimer() {
        // The interval emits 0 at once and then one value per second. take(61) keeps 0..60, so
        // loginCodeData goes 60, 59 ... 0 over 60 seconds, and then the stream completes.
        loginCodeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(codeInterval + 1L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loginCodeData.value = (codeInterval - it).toInt()
            }
    }

    fun getSmsCode(tel: String) {
        showLoading()
        RetrofitHelper.create(
            Api.get().getSmsCode(mapOf("phone" to tel))
        )
            .subscribe(object : EasyObserver<Any>() {
                override fun onResultSuccess(data: Any?) {
                    // This only signals that the code request succeeded. It does not start the
                    // countdown itself.
                    getLoginCodeData.value = true
                }

                override fun onRequestFinish(e: Throwable?) {
                    super.onRequestFinish(e)
                    hideLoading()
                }
            })
    }
}
