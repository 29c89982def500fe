package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 删除我的评论
 */
class DeleteCommenMineRequest(private val ids: String) : BaseRequest("user/delMyreviews") {

}
