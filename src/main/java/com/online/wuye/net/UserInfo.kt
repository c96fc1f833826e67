/*
 * User details nested in LoginInfo: id, username and a numeric identity.
 */
package com.online.wuye.net

data class UserInfo(
    val id: String?,
    var username: String?,
    var userIdentity: Int?
)
