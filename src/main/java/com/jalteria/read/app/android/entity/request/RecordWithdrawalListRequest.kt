/*
 * Paged "user/transferlog" request that sends the given type string.
 */
package com.jalteria.read.app.android.entity.request

class RecordWithdrawalListRequest(type: String) : BasePageListRequest("user/transferlog") {
    @JvmField val type = type
}
