package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 提交评论
 */
class CommentSubmitRequest(private val bookid: String, private val content: String) : BaseRequest("book/reviews") {

}
