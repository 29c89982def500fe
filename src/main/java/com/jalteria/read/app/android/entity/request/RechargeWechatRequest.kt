/*
 * Request for "pay/WXpay" that carries the same fields as RechargeAccountRequest plus qName.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.util.AndroidUtil

/**
 * The bid, zid and tid values default to null; qName is taken from AndroidUtil.getChannelName() at
 * construction, not passed in.
 */
class RechargeWechatRequest(cuxiao_id: String, sourcePage: Int, bid: String? = null, zid: String? = null, tid: String? = null) : BaseRequest("pay/WXpay") {

    @JvmField val cuxiao_id: String = cuxiao_id
    @JvmField val sourcePage = sourcePage
    @JvmField val bid = bid
    @JvmField val zid = zid
    @JvmField val tid = tid
    @JvmField val qName: String = AndroidUtil.getChannelName()

}
