/*
 * result defaults to 0, so a response whose result is never set still makes isSuccess return true.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

/**
 * 所有返回实体的基类
 */
open class BaseResponse : Serializable {
    var result = 0
    var msg: String? = null
    fun isSuccess(): Boolean {
        return result == 0
    }
}
