package com.jalteria.read.app.android.entity.response

import java.io.Serializable

/**
 * is_add is a string flag ("0" or "1"); isSelected is client-side selection state only.
 */
class ReadingLogBean : Serializable {
    // 书的Id
    var bid: String? = null
    // 章节Id
    var zid: String? = null
    // 章节序号
    var chapterOrderNo: String? = null
    // 书的名字
    var bookName: String? = null
    //图标图片地址
    var imageUrl: String? = null
    // 书的简介
    var bookdesc: String? = null
    // 章节名
    var chapterName: String? = null
    // 阅读的时间
    var readTime: String? = null
    // 0:加书架  1：已在书架
    var is_add: String? = null
    // 日志id
    var id: String? = null


    // 非服务器内容：是否选中
    var isSelected = false
}
