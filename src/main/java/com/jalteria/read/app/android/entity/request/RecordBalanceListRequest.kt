/*
 * Paged "user/balancelog" request that sends the given logtype string.
 */
package com.jalteria.read.app.android.entity.request

class RecordBalanceListRequest(logtype: String) : BasePageListRequest("user/balancelog") {
    @JvmField val logtype = logtype
}
