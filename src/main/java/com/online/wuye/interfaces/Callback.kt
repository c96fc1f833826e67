/*
 * Single-method generic callback that hands one value of type T to its receiver.
 */
package com.online.wuye.interfaces

/**
 * 通用回调
 *
 *
 */
interface Callback<T> {
    fun onCall(t: T)
}
