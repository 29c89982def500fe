package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 绑定手机（提交）
 */
class BindMobileConfirmRequest(private val code: String) : BaseRequest("user/confirmbind") {

}
