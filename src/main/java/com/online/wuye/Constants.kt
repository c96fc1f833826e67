package com.online.wuye

const val UNCHECKED_LEVEL = 15
const val CHECKED_LEVEL = 5

const val EVENT_SHOW_LOADING = "showLoading"
const val EVENT_HIDE_LOADING = "hideLoading"

const val EVENT_LOGIN_IN = "loginEvent"
const val EVENT_LOGOUT = "logoutEvent"
