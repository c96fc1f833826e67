/*
 * Web page addresses for the privacy policy and the user agreement.
 */
package com.online.wuye.util

const val URL_PRIVACY = "https://app.example/h5/private.html"
const val URL_AGREEMENT = "https://app.example/h5/agreement.html"
