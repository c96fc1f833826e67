package com.online.wuye.model

/**
 * @param content 更新内容
 * @param createtime 创建时间
 * @param id 表主键
 * @param number 更新内容
 * @param require  是否强制更新
 * @param url 新版本更新地址
 * @param version 新版本号
 */
data class VersionInfo(
        var content: String?,
        var createtime: Int?,
        var id: Int?,
        var number: String?,
        var require: String?,
        var url: String?,
        var version: String?
)
