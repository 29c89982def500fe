/*
 * Turns each optional Boolean flag into "1", "0" or null, and passes "user/submitUserInfo" to
 * BaseRequest.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 修改用户信息请求
 */
class UserInfoModifyRequest(autoBuyEnabled: Boolean? = null, pushEnabled: Boolean? = null) : BaseRequest("user/submitUserInfo") {
    /**
     * null means the argument was left out. For example, UserInfoModifyRequest(pushEnabled = true)
     * gives autoBuy null and pushState "1".
     */
    val autoBuy = if (autoBuyEnabled == null) {
        null
    } else {
        if (autoBuyEnabled) {
            "1"
        } else {
            "0"
        }
    }
    val pushState = if(pushEnabled == null) {
        null
    } else {
        if (pushEnabled) {
            "1"
        } else {
            "0"
        }
    }
}
