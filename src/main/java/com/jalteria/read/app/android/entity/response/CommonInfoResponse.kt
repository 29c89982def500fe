/*
 * Base for responses with one object payload; B must be Serializable.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

open class CommonInfoResponse<B : Serializable> : BaseResponse() {
    @JvmField
    var data: B? = null
}
