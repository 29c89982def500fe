package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 绑定手机获取验证码
 */
class BindMobileCodeRequest(private val phone: String) : BaseRequest("user/bindphone") {

}
