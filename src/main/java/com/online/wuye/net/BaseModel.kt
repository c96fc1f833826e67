/*
 * Response envelope; EasyObserver judges success by code alone and ignores success.
 */
package com.online.wuye.net

data class BaseModel<T>(
    val code: Int,
    val message: String?,
    val result: T,
    val success: Boolean?
)
