/*
 * Serializable subscription record holding add time, book id, title and image URL, all nullable.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class SubscribeRecordBean : Serializable {
    // 记录时间
    var addtime: String? = null
    // 书Id
    var bookid: String? = null
    // 书名
    var title: String? = null
    //图片
    var imageUrl: String? = null

}
