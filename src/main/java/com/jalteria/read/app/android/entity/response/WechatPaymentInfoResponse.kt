package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.WechatPaymentBean

/**
 * 微信支付信息响应
 *
 */
class WechatPaymentInfoResponse : CommonInfoResponse<WechatPaymentBean>()
