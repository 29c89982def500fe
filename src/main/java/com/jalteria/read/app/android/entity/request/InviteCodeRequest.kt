package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 绑定邀请人
 */
class InviteCodeRequest(private val inviterCode: String) : BaseRequest("user/my_inviter") {

}
