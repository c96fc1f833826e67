/*
 * Accepts 11-digit numbers that start with 1 followed by 3 to 9, such as 13800138000; 1380013800
 * and null are rejected.
 */
package com.online.wuye.util

object VerificationUtil {
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    fun isCorrectPhone(phone: String?): Boolean = phone != null && PHONE.matches(phone)
}
