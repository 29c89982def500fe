/*
 * Request for "pay/buyScore" that sends a cuxiao_id and a sourcePage, with optional bid, zid and
 * tid.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * Callers may leave bid, zid and tid out, in which case they stay null.
 */
class RechargeAccountRequest(cuxiao_id: String, sourcePage: Int, bid: String? = null, zid: String? = null, tid: String? = null) : BaseRequest("pay/buyScore") {

    @JvmField val cuxiao_id: String = cuxiao_id
    @JvmField val sourcePage = sourcePage
    @JvmField val bid = bid
    @JvmField val zid = zid
    @JvmField val tid = tid

}
