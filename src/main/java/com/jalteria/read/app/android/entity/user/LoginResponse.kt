/*
 * Extends BaseResponse with a nullable Login record for the login reply.
 */
package com.jalteria.read.app.android.entity.user

import com.jalteria.read.app.android.entity.response.BaseResponse

/**
 * 用户登录返回实体类
 *
 */
class LoginResponse : BaseResponse() {
    var data: Login? = null
}
