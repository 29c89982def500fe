package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.WechatAttentionBean

/**
 * 公众号关注信息响应
 *
 */
class WechatAttentionResponse : CommonInfoResponse<WechatAttentionBean>()
