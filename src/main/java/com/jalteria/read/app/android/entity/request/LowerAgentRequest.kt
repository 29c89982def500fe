/*
 * Paged "user/my_agency" request that also sends the given agencyLevel.
 */
package com.jalteria.read.app.android.entity.request

class LowerAgentRequest(agencyLevel: Int) : BasePageListRequest("user/my_agency") {
    @JvmField val agencyLevel = agencyLevel
}
