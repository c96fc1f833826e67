/*
 * Stores and reads the login session (token, user id, user name, identity) and an agreement flag
 * in two SharedPreferences files, and sets the push alias after login. saveUserInfo is the one
 * public entry that writes the session. hasLogin and getToken read it back, and clearToken removes
 * only the token. Every write goes through commit, which writes synchronously and returns whether
 * it succeeded.
 */
package com.online.wuye.util

import android.content.Context
import android.content.SharedPreferences
import cn.jpush.android.api.JPushInterface
import com.online.wuye.WYApp
import com.online.wuye.net.LoginInfo

object LoginInfoUtil {


    private const val KEY_AGREE: String = "flutter.agree"

    private const val KEY_TOKEN = "flutter.token"

    private const val KEY_USER_IDENTITY: String = "flutter.userIdentity"
    private const val KEY_USER_NAME: String = "flutter.userName"
    private const val KEY_USER_ID: String = "flutter.userId"

    /**
     * Used as the preferences file name, not as a key.
     */
    private const val KEY_LOGIN_INFO: String = "FlutterSharedPreferences"

    /**
     * Resolved once, on first use. If application is null at that moment, null is cached, so every
     * read returns its default and every write returns false.
     */
    private val loginInfo: SharedPreferences? by lazy {
        WYApp.application?.getSharedPreferences(KEY_LOGIN_INFO, Context.MODE_PRIVATE)
    }

    private const val KEY_AGREE_INFO: String = "agreeInfoSp"

    private val agreeInfoSp: SharedPreferences? by lazy {
        WYApp.application?.getSharedPreferences(KEY_AGREE_INFO, Context.MODE_PRIVATE)
    }


    /**
     * The agreement flag is kept in agreeInfoSp, apart from the session file.
     */
    fun hasAgree(): Boolean = agreeInfoSp?.getBoolean(KEY_AGREE, false) ?: false

    fun agree(): Boolean =
            agreeInfoSp?.run {
                edit()?.run {
                    putBoolean(KEY_AGREE, true)?.commit()
                }
            } ?: false

    fun getToken(): String? {
        // Returns an empty string when no token is stored, and null only when the preferences are
        // unavailable.
        return loginInfo?.getString(KEY_TOKEN, "")
    }

    fun hasLogin(): Boolean {
        // Logged in means a non-empty token, so a saved empty token counts as logged out.
        return !getToken().isNullOrEmpty()
    }


    private fun saveToken(token: String): Boolean {
        return loginInfo?.run {
            edit()?.run {
                putString(KEY_TOKEN, token)?.commit()
            }
        } ?: false
    }

    private fun saveUserId(userId: String): Boolean {
        return loginInfo?.run {
            edit()?.run {
                putString(KEY_USER_ID, userId)?.commit()
            }
        } ?: false
    }

    fun getUserId(): String {
        return loginInfo?.getString(KEY_USER_ID, "") ?: ""
    }

    private fun saveUserName(userName: String): Boolean {
        return loginInfo?.run {
            edit()?.run {
                putString(KEY_USER_NAME, userName)?.commit()
            }
        } ?: false
    }

    private fun saveUserIdentity(userIdentity: String): Boolean =
            loginInfo?.edit()?.putString(KEY_USER_IDENTITY, userIdentity)?.commit() ?: false

    fun clearToken(): Boolean {
        return loginInfo?.run {
            edit()?.run {
                // Only the token is removed; the user id, name and identity stay stored.
                remove(KEY_TOKEN)?.commit()
            }
        } ?: false
    }

    fun saveUserInfo(context: Context, info: LoginInfo?) {
        // A null info writes empty strings to every field, which leaves hasLogin false. Each save
        // commits on its own, so the four writes are not atomic.
        saveToken(info?.token ?: "")
        saveUserId(info?.userInfo?.id ?: "")
        saveUserName(info?.userInfo?.username ?: "")
        saveUserIdentity(info?.userInfo?.userIdentity?.toString() ?: "")
        // The push alias is the user id, or an empty string when there is none, sent with sequence
        // number 0.
        JPushInterface.setAlias(context, 0, info?.userInfo?.id ?: "")
    }
}
