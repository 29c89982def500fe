package com.jalteria.read.app.android.entity.request

/**
 * 我的评论
 */
class CommentMineListRequest : BasePageListRequest("user/my_reviews") {

}
