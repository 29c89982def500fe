package com.jalteria.read.app.android.entity.bean

import java.io.Serializable

/**
 * 微信支付参数: what the WeChat pay request needs, as the server signs it.
 */
class WechatPaymentBean : Serializable {
    var isPay: Boolean = false
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
