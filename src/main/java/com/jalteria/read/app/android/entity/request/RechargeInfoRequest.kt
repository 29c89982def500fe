/*
 * Request for "recharge/getsetting" that sends a type and a returnDataType, both strings.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class RechargeInfoRequest(type: String, returnDataType: String) : BaseRequest("recharge/getsetting") {
    @JvmField val type = type
    @JvmField val returnDataType = returnDataType
}
