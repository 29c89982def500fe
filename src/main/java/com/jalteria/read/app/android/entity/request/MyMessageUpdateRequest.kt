/*
 * Request for "user/updateMsg" that sends an updateType and an optional message id.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * The id defaults to null, so callers can send only an updateType.
 */
class MyMessageUpdateRequest(updateType: Int, id: String? = null) : BaseRequest("user/updateMsg") {
    @JvmField val updateType = updateType
    @JvmField val id = id
}
