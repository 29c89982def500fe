package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 邀请阅读详情
 */
class InviteReadInfoRequest(private val id: String) : BaseRequest("invite/inviteRead") {

}
