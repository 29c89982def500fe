/*
 * Serializable subscription detail row; all five fields, price included, are nullable strings with
 * no parsing.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class SubscribeDetailBean : Serializable {
    // 书名
    var bookName: String? = null
    // 内容
    var chapterTitle: String? = null
    // 时间
    var datetime: String? = null
    // 类型
    var type: String? = null
    // 价格
    var price: String? = null
}
