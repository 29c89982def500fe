package com.jalteria.read.app.android.entity.request

/**
 * 评论列表
 */
class CommentListRequest(private val bookid: String) : BasePageListRequest("book/reviewslist") {

}
