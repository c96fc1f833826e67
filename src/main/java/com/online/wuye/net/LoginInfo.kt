/*
 * Login result from ApiService.login: an access token plus the user's details.
 */
package com.online.wuye.net

data class LoginInfo(
    val token: String?,
    val userInfo: UserInfo?
)
