/*
 * Serializable item of the user's own comment list (CommentMineListResponse); all text fields are
 * nullable strings and isSelected starts false.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class CommentMineBean : Serializable {
    var id: String? = null

    // 评论书本
    var bookname: String? = null
    // 评论内容
    var content: String? = null
    //创建时间
    var create_time: String? = null

    var desc: String? = null

    var imageUrl: String? = null
    //是否选中
    var isSelected: Boolean = false
    var size: String? = null
    var tstype: String? = null
    var xstype: String? = null
    var view: String? = null

    var bookid: String? = null
}
